/*
 * Builds frame animations by looking up numbered mipmap resources by name at run time. Also plays
 * a shrink-and-restore scale pulse on an image view and reports its progress through a callback.
 * playFrames builds the drawable with the target view's own context, sets it on the view and
 * starts it.
 */
package com.pribevan.xsb.utils;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.animation.Interpolator;
import android.widget.ImageView;

import com.pribevan.xsb.AppContext;

/**
 * 逐帧动画（帧图名为 前缀_1 … 前缀_N 的 mipmap）与图标的缩放动画
 */
public class LoadingDrawableUtils {

    /**
     * Receives each update's progress fraction from 0 to 1, then one end signal.
     */
    public interface AnimationCallback {
        void onProgress(float progress);

        void onEnd();
    }

    /**
     * context null: the application's
     */
    public static AnimationDrawable createAnimationDrawable(boolean oneShot, Context context, String prefix, int frameDuration, int frameCount) {
        if (context == null) {
            context = AppContext.getInstance();
        }
        AnimationDrawable drawable = new AnimationDrawable();
        drawable.setOneShot(oneShot);
        // Frames are numbered from 1. With prefix loading and frameCount 3, the names read are
        // loading_1, loading_2 and loading_3, in that order.
        for (int i = 1; i <= frameCount; i++) {
            // Every frame name must exist as a mipmap, because getIdentifier returns 0 for a name
            // it can't find.
            int id = context.getResources().getIdentifier(prefix + "_" + i, "mipmap", context.getPackageName());
            drawable.addFrame(context.getResources().getDrawable(id), frameDuration);
        }
        return drawable;
    }

    public static void playFrames(boolean oneShot, ImageView target, String prefix, int frameDuration, int frameCount) {
        AnimationDrawable drawable = createAnimationDrawable(oneShot, target.getContext(), prefix, frameDuration, frameCount);
        target.setImageDrawable(drawable);
        drawable.start();
    }

    /**
     * The view shrinks and grows back; interpolator null: the default
     */
    public static void scaleAnimate(final ImageView target, final AnimationCallback callback, Interpolator interpolator) {
        // One 300 ms pass of the fraction from 0 to 1.
        ValueAnimator animator = ValueAnimator.ofFloat(0, 1).setDuration(300);
        if (interpolator != null) {
            animator.setInterpolator(interpolator);
        }
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float progress = animation.getAnimatedFraction();
                // sin(π·p) rises to 1 at the midpoint and falls back to 0, so the scale goes 1,
                // then 0.6, then 1. At p = 0.25 the scale is about 0.72, and at p = 0.5 it is 1 −
                // 0.4 = 0.6.
                float scale = 1 - 0.4f * (float) Math.sin(Math.PI * progress);
                target.setScaleX(scale);
                target.setScaleY(scale);
                callback.onProgress(progress);
                // onEnd runs inside the update where the fraction reaches 1, right after
                // onProgress for that frame.
                if (progress >= 1) {
                    callback.onEnd();
                }
            }
        });
        animator.start();
    }
}
