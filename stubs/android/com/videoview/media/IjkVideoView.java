/*
 * Stand-in for the video player module's view (com.videoview.media.IjkVideoView), which wraps a
 * native decoder that no package registry serves. It draws nothing: a plain black area that
 * shows or hides its controller on a tap, as the real view does.
 */
package com.videoview.media;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class IjkVideoView extends FrameLayout {
    private IMediaController controller;

    public IjkVideoView(Context context) {
        this(context, null);
    }

    public IjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }

    public void setMediaController(IMediaController controller) {
        this.controller = controller;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && controller != null) {
            if (controller.isShowing()) {
                controller.hide();
            } else {
                controller.show();
            }
        }
        return true;
    }
}
