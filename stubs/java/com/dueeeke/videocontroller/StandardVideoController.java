// Stand-in for DKPlayer 2.x's StandardVideoController (com.dueeeke.videocontroller): the bar over the
// video with the title and the previous / next buttons, which the video view passes on to its
// VideoListener as up() and next(). The stand-in has no resources of its own, so its views carry
// platform ids (title, button1 = previous, button2 = next).
package com.dueeeke.videocontroller;

import android.content.Context;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dueeeke.videoplayer.player.IjkVideoView;

public class StandardVideoController extends FrameLayout {
    private final TextView title;
    private IjkVideoView player;

    public StandardVideoController(Context context) {
        super(context);
        LinearLayout bar = new LinearLayout(context);
        Button previous = new Button(context);
        previous.setId(android.R.id.button1);
        previous.setText("上一节");
        previous.setOnClickListener(view -> {
            if (player != null) {
                player.playPrevious();
            }
        });
        title = new TextView(context);
        title.setId(android.R.id.title);
        title.setGravity(Gravity.CENTER);
        Button next = new Button(context);
        next.setId(android.R.id.button2);
        next.setText("下一节");
        next.setOnClickListener(view -> {
            if (player != null) {
                player.playNext();
            }
        });
        bar.addView(previous);
        bar.addView(title, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        bar.addView(next);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public void setMediaPlayer(IjkVideoView player) {
        this.player = player;
    }

    public void setTitle(String text) {
        title.setText(text);
    }
}
