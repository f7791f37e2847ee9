/*
 * Loading indicator that draws a band one third of the view's width sliding from off the left edge
 * to off the right edge, then starting over. A ValueAnimator feeds a 0–1 fraction to onDraw, and
 * the running flag remembers a start() so that reattaching to a window resumes the sweep after a
 * detach cancelled it.
 */
package com.pribevan.xsb.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * Loading indicator: a soft band of the sweep colour crosses the view from left to right, over
 * and over, while started.
 */
public class RectProgressView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Default colour of the middle of the band; its alpha is used as given.
     */
    private int sweepColor = 0x20000000;
    private float fraction;
    /**
     * True from start() until stop(), even while detached with the animator cancelled.
     */
    private boolean running;
    private ValueAnimator animator;

    public RectProgressView(Context context) {
        this(context, null);
    }

    public RectProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSweepColor(int color) {
        this.sweepColor = color;
        invalidate();
    }

    public void start() {
        running = true;
        if (animator == null) {
            animator = ValueAnimator.ofFloat(0f, 1f);
            animator.setDuration(1200);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setInterpolator(new LinearInterpolator());
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // Each frame stores the new fraction and asks for a redraw.
                    fraction = (float) animation.getAnimatedValue();
                    invalidate();
                }
            });
        }
        // Prevents a second start() from restarting a sweep in the middle of its pass.
        if (!animator.isRunning()) {
            animator.start();
        }
    }

    public void stop() {
        running = false;
        if (animator != null) {
            animator.cancel();
        }
        // Together with the check in onDraw, this leaves the view blank after stop.
        fraction = 0;
        invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Picks up again a sweep that was paused by a detach.
        if (running) {
            start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancels the animator without clearing running, so onAttachedToWindow can restart it.
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn before the first start or after a cancel.
        if (animator == null || !animator.isRunning()) {
            return;
        }
        int width = getWidth();
        // For example, width 300 gives band 100; fraction 0 puts left at -100, 0.5 at 100 and 1 at
        // 300, which is fully off the right edge.
        float band = width / 3f;
        // The band starts fully left of the view and ends fully right of it.
        float left = -band + (width + band) * fraction;
        // The two end colours keep the RGB but set alpha to 0, so the band fades out on both sides
        // and is strongest in the middle.
        paint.setShader(new LinearGradient(left, 0, left + band, 0,
                new int[]{sweepColor & 0x00FFFFFF, sweepColor, sweepColor & 0x00FFFFFF},
                null, Shader.TileMode.CLAMP));
        canvas.drawRect(left, 0, left + band, getHeight(), paint);
    }
}
