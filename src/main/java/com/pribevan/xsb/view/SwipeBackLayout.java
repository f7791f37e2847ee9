package com.pribevan.xsb.view;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * 右滑返回的容器：从左侧向右滑过三分之一宽度，关闭所在的界面。
 * It takes a mostly horizontal rightward drag from its children.
 */
public class SwipeBackLayout extends FrameLayout {
    private final int touchSlop;
    private boolean intercept = true;
    private int touchLeftOffset = Integer.MAX_VALUE;
    private float downX, downY;

    public SwipeBackLayout(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Swiping back is on until this turns it off.
     */
    public void setIntercept(boolean intercept) {
        this.intercept = intercept;
    }

    /**
     * Only swipes that start within this many pixels of the left edge count; by default any does.
     */
    public void setTouchLeftOffset(int offset) {
        touchLeftOffset = offset;
    }

    private boolean isSwipe(MotionEvent ev) {
        float dx = ev.getX() - downX;
        return intercept && downX <= touchLeftOffset && dx > touchSlop && dx > 2 * Math.abs(ev.getY() - downY);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
        }
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && isSwipe(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_UP && isSwipe(ev) && ev.getX() - downX > getWidth() / 3) {
            ((Activity) getContext()).finish();
        }
        return true;
    }
}
