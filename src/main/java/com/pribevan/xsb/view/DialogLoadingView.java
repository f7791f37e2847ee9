/*
 * Image that spins around its centre without end while started, using one RotateAnimation created
 * on first start and reused afterwards.
 */
package com.pribevan.xsb.view;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

/**
 * Loading image of ProgressDialog; turns around its centre while running.
 */
public class DialogLoadingView extends AppCompatImageView {

    private RotateAnimation rotation;

    public DialogLoadingView(Context context) {
        this(context, null);
    }

    public DialogLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isRunning() {
        // Reports running only while the view's current animation is that rotation, so
        // clearAnimation() from anywhere makes it report false.
        return rotation != null && getAnimation() == rotation;
    }

    public void start() {
        // Builds the animation once: a full turn each second, repeated forever at constant speed.
        if (rotation == null) {
            rotation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            rotation.setDuration(1000);
            rotation.setRepeatCount(Animation.INFINITE);
            rotation.setInterpolator(new LinearInterpolator());
        }
        // Calling start() again restarts the same rotation from 0 degrees.
        startAnimation(rotation);
    }

    public void stop() {
        // The animation object is kept, so a later start() reuses it.
        clearAnimation();
    }
}
