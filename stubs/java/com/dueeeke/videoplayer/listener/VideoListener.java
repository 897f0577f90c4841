// Stand-in for DKPlayer 2.x's VideoListener (com.dueeeke.videoplayer.listener): what the video view
// reports to its screen, plus up() and next() for the controller's previous and next buttons.
package com.dueeeke.videoplayer.listener;

public interface VideoListener {
    void onVideoStarted();

    void onVideoPaused();

    void onComplete();

    void onPrepared();

    void onError();

    void onInfo(int what, int extra);

    void up();

    void next();
}
