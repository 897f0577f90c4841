// Stand-in for DKPlayer 2.x's IjkVideoView (com.dueeeke.videoplayer.player): the video view of the
// player screens. It keeps the URL and plays it through the platform's MediaPlayer (sound and clock
// only, no picture), keeps the play state and position there, and reports to the VideoListener.
package com.dueeeke.videoplayer.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.dueeeke.videocontroller.StandardVideoController;
import com.dueeeke.videoplayer.listener.VideoListener;

public class IjkVideoView extends FrameLayout {
    private String url;
    private PlayerConfig playerConfig;
    private VideoListener videoListener;
    private StandardVideoController controller;
    private MediaPlayer mediaPlayer;
    private boolean prepared;
    private boolean completed;
    private boolean pausedWhilePreparing;

    public IjkVideoView(Context context) {
        super(context);
    }

    public IjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVideoController(StandardVideoController controller) {
        if (this.controller != null) {
            removeView(this.controller);
        }
        this.controller = controller;
        addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        controller.setMediaPlayer(this);
    }

    public void setPlayerConfig(PlayerConfig playerConfig) {
        this.playerConfig = playerConfig;
    }

    public void setVideoListener(VideoListener videoListener) {
        this.videoListener = videoListener;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /** Opens the URL and plays it once prepared; does nothing without a URL or while a stream is open. */
    public void start() {
        if (url == null || mediaPlayer != null) {
            return;
        }
        mediaPlayer = new MediaPlayer();
        prepared = false;
        completed = false;
        pausedWhilePreparing = false;
        mediaPlayer.setOnPreparedListener(player -> {
            prepared = true;
            if (videoListener != null) {
                videoListener.onPrepared();
            }
            if (!pausedWhilePreparing) {
                play();
            }
        });
        mediaPlayer.setOnCompletionListener(player -> {
            completed = true;
            if (videoListener != null) {
                videoListener.onComplete();
            }
        });
        mediaPlayer.setOnInfoListener((player, what, extra) -> {
            if (videoListener != null) {
                videoListener.onInfo(what, extra);
            }
            return false;
        });
        mediaPlayer.setOnErrorListener((player, what, extra) -> {
            fail();
            return true;
        });
        try {
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            fail();
        }
    }

    private void play() {
        mediaPlayer.start();
        if (videoListener != null) {
            videoListener.onVideoStarted();
        }
    }

    private void fail() {
        release();
        if (videoListener != null) {
            videoListener.onError();
        }
    }

    public void pause() {
        if (isPlaying()) {
            mediaPlayer.pause();
            if (videoListener != null) {
                videoListener.onVideoPaused();
            }
        } else if (mediaPlayer != null && !prepared) {
            pausedWhilePreparing = true;
        }
    }

    /** Plays on after pause(); does nothing before start, after release or at the end of the stream. */
    public void resume() {
        if (mediaPlayer == null || completed) {
            return;
        }
        if (!prepared) {
            pausedWhilePreparing = false;
        } else if (!mediaPlayer.isPlaying()) {
            play();
        }
    }

    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        prepared = false;
    }

    public boolean isPlaying() {
        return prepared && mediaPlayer != null && mediaPlayer.isPlaying();
    }

    public void seekTo(long position) {
        if (prepared && mediaPlayer != null) {
            mediaPlayer.seekTo((int) position);
        }
    }

    public long getCurrentPosition() {
        return prepared && mediaPlayer != null ? mediaPlayer.getCurrentPosition() : 0;
    }

    /** The stand-in has no full-screen mode, so Back is always left to the screen. */
    public boolean onBackPressed() {
        return false;
    }

    /** The controller's previous button. */
    public void playPrevious() {
        if (videoListener != null) {
            videoListener.up();
        }
    }

    /** The controller's next button. */
    public void playNext() {
        if (videoListener != null) {
            videoListener.next();
        }
    }
}
