/*
 * An arrow image for a pull-to-refresh header. rotateArrow flips it between 0 and 180 degrees in
 * 150 ms as the pull crosses its threshold. setRefreshing(true) swaps in the refresh drawable and
 * spins it without end, and setRefreshing(false) cancels that, resets the rotation and restores
 * the arrow. The animator field always holds the latest animation, and cancelAnimation and the
 * window attach and detach hooks act on it. The animating flag stops a new flip from starting
 * while one is still running.
 */
package com.pribevan.xsb.view.xrecycleview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.pribevan.xsb.R;
import com.pribevan.xsb.utils.LogUtils;

/**
 * 下拉刷新箭头，下拉时旋转箭头，刷新时持续旋转
 */
public class RefreshArrowView extends AppCompatImageView {

    /**
     * This is replaced on every animateRotation call, so cancel, pause and resume reach only the
     * most recent animation.
     */
    ValueAnimator animator;
    /**
     * Set when a flip starts and cleared once the update listener sees the end value, or by
     * cancelAnimation.
     */
    boolean animating = false;

    public RefreshArrowView(Context context) {
        this(context, null);
    }

    public RefreshArrowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 切换刷新状态
     *
     * @param refresh 是否正在刷新
     */
    public void setRefreshing(boolean refresh) {
        if (refresh) {
            setImageResource(R.drawable.ic_pull_refresh_header);
            animateRotation(0, 360, true);
        } else {
            cancelAnimation();
            setRotation(0);
            setImageResource(R.mipmap.news_refresh_down_icon);
        }
    }


    public void logProgress(int state, int progress, int total) {
        LogUtils.d("-------------------progress------>" + progress + "------>" + total + "--->" + state);
    }

    public void rotateArrow(boolean loosen) {
        if (loosen) {
            // The exact comparisons mean a flip starts only from a resting angle. A mid-flip angle
            // such as 90 matches neither 0 nor 180, so the call is ignored.
            if (getRotation() == 0 && !animating) {
                animating = true;
                animateRotation(0f, 180f, false);
            }
        } else {
            if (getRotation() == 180 && !animating) {
                animating = true;
                animateRotation(180f, 0f, false);
            }
        }
    }

    public void cancelAnimation() {
        if (animator != null && animator.isRunning()) {
            // Cleared here so that a later rotateArrow call is not blocked by an animation that
            // never reached its end value.
            animating = false;
            animator.end();
            animator.cancel();
        }
    }

    public void animateRotation(float start, final float end, boolean repeat) {
        animator = ValueAnimator.ofFloat(start, end);

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                setRotation(value);
                // Comparing with the captured end value, for example 180f after a 0 to 180 flip,
                // is what releases the animating guard.
                if (value == end) {
                    animating = false;
                }
            }
        });
        if(repeat){
            // The refresh spin keeps turning once per second until cancelAnimation ends it.
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setDuration(1000);
        }else{
            animator.setRepeatCount(0);
            animator.setDuration(150);
        }
        animator.start();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (animator != null) {
            // This resumes the animation that onDetachedFromWindow paused.
            animator.resume();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Paused, so a detached view is not kept turning; it goes on when attached again.
        if (animator != null) {
            animator.pause();
        }
    }
}
