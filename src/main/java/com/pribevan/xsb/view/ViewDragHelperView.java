/*
 * Container that lets the user drag any child other than the views in otherViews up or down. While
 * the child moves, those views fade in step with the distance. On release the screen's Activity is
 * closed if closing is enabled and the drag went far enough; otherwise the child glides back to
 * top 0, moved along frame by frame by computeScroll.
 */
package com.pribevan.xsb.view;

import android.app.Activity;
import android.content.Context;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.Arrays;

/**
 * 可上下拖动内容的容器：拖动时其他视图随距离淡出，松手时拖得够远就关闭页面（若允许），否则弹回
 */
public class ViewDragHelperView extends FrameLayout {
    /**
     * Sensitivity 1f keeps the default touch slop.
     */
    private final ViewDragHelper dragHelper;
    private boolean releasedFinish;
    /**
     * Starts as an empty array so that capture checks and fading work before setOtherView is
     * called.
     */
    private View[] otherViews = new View[0];

    public ViewDragHelperView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragHelper = ViewDragHelper.create(this, 1f, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                // Any child outside otherViews can be dragged, with no check on which pointer
                // touched it.
                return !Arrays.asList(otherViews).contains(child);
            }

            @Override
            public int clampViewPositionVertical(View child, int top, int dy) {
                // Vertical movement is not clamped, so the child can be dragged past either edge.
                return top;
            }

            @Override
            public int getViewVerticalDragRange(View child) {
                // A non-zero range lets the helper treat vertical moves as drags on clickable
                // children too.
                return getHeight();
            }

            @Override
            public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
                // For example, with height 1000 and top 250, alpha is 0.5; from 500 pixels on, in
                // either direction, it stays at 0.
                float alpha = Math.max(0, 1 - 2f * Math.abs(top) / getHeight());
                for (View view : otherViews) {
                    view.setAlpha(alpha);
                }
            }

            @Override
            public void onViewReleased(View child, float xvel, float yvel) {
                // For example, with height 1000 a release more than 250 pixels from the top closes
                // the screen; this needs the view's Context to be an Activity.
                if (releasedFinish && Math.abs(child.getTop()) > getHeight() / 4) {
                    ((Activity) getContext()).finish();
                } else {
                    // Keeps the current left and glides back to top 0; computeScroll drives each
                    // step.
                    dragHelper.settleCapturedViewAt(child.getLeft(), 0);
                    invalidate();
                }
            }
        });
    }

    public void setIsReleasedFinish(boolean releasedFinish) {
        this.releasedFinish = releasedFinish;
    }

    /** 随拖动淡出的视图，不随内容移动 */
    public void setOtherView(View... views) {
        // Stores the array as passed, and calling it with no arguments gives an empty array.
        otherViews = views;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return dragHelper.shouldInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // a second finger on a zoomable page
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        // Returning true keeps the later move and up events coming to the drag helper.
        return true;
    }

    @Override
    public void computeScroll() {
        // Asks for another frame until the settle animation finishes.
        if (dragHelper.continueSettling(true)) {
            postInvalidateOnAnimation();
        }
    }
}
