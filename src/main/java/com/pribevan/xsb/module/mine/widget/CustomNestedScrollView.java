/*
 * A NestedScrollView that animates its own y position and locks touch input while the animation
 * runs. animateTo drives the view's "y" property over 500 ms. Its listeners set touchEnabled false
 * at start and true again at end or cancel, and pass each stage on to the ActionListener. While
 * touch is locked, onInterceptTouchEvent intercepts nothing and onTouchEvent consumes events
 * without scrolling. Every ACTION_DOWN seen during interception still reports its raw y to the
 * listener.
 */
package com.pribevan.xsb.module.mine.widget;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.AccelerateDecelerateInterpolator;

public class CustomNestedScrollView extends NestedScrollView {
    private ObjectAnimator animator;

    public CustomNestedScrollView(Context context) {
        super(context);
    }

    public CustomNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private ActionListener actionListener;
    /**
     * Set false only by the animator's start listener and set true again on end or cancel; both
     * touch methods check it.
     */
    private boolean touchEnabled = true;

    public void setOnActionListener(ActionListener listener) {
        this.actionListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (actionListener != null) actionListener.onActionDown(event.getRawY());
                break;
        }
        // When locked, the short-circuit skips super and returns false, so children still receive
        // the events.
        return (touchEnabled && super.onInterceptTouchEvent(event));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true consumes the event, so the view neither scrolls nor passes the event up.
        if (!touchEnabled) return true;
        return super.onTouchEvent(event);
    }

    public void animateTo(final float start, float end) {
        // Moves the whole view by its y property instead of scrolling its content. Each call
        // builds a new animator and replaces the field, so cancelAnimation reaches only the latest
        // one.
        animator = ObjectAnimator.ofFloat(CustomNestedScrollView.this, "y", start, end).setDuration(500);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Reports the offset from start, not the absolute y. From 0 to 300 it reports 0 up
                // to 300; from 300 to 0 it reports 0 down to -300.
                if (actionListener != null)
                    actionListener.onAnimationUpdate((float) animation.getAnimatedValue() - start);
            }
        });
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                touchEnabled = false;
                if (actionListener != null) actionListener.onAnimationStart();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                touchEnabled = true;
                if (actionListener != null) actionListener.onAnimationEnd();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                // Cancel also unlocks touch, and it reports to the listener through
                // onAnimationEnd.
                touchEnabled = true;
                if (actionListener != null) actionListener.onAnimationEnd();
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.start();
    }

    /**
     * Does nothing before the first animateTo call; a cancel runs the cancel listener, which
     * unlocks touch.
     */
    public void cancelAnimation() {
        if (animator != null) animator.cancel();
    }

    /**
     * Host callbacks: raw y of each touch-down, offset during the y animation, and the animation's
     * start and end.
     */
    public interface ActionListener {
        void onActionDown(float y);

        void onAnimationUpdate(float dy);

        void onAnimationStart();

        void onAnimationEnd();
    }


}
