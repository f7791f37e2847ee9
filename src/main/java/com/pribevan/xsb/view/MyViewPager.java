package com.pribevan.xsb.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.pribevan.xsb.base.adapter.BaseBannerAdapter;

/**
 * ViewPager that can turn its pages by itself (banner loop). It also ignores the
 * IllegalArgumentException that multi-touch on zoomable pages can raise.
 */
public class MyViewPager extends ViewPager {
    private static final long LOOP_DELAY = 4000;

    private boolean canLoop;
    private boolean looping;

    private final Runnable loopTask = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            if (canLoop && adapter != null && adapter.getCount() > 1) {
                setCurrentItem((getCurrentItem() + 1) % adapter.getCount());
                postDelayed(this, LOOP_DELAY);
            }
        }
    };

    public MyViewPager(Context context) {
        super(context);
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
    }

    /**
     * Turns to the next page every few seconds while looping is allowed and there is more than
     * one page.
     */
    public void startLoop() {
        removeCallbacks(loopTask);
        looping = canLoop;
        if (looping) {
            postDelayed(loopTask, LOOP_DELAY);
        }
    }

    public void stopLoop() {
        looping = false;
        removeCallbacks(loopTask);
    }

    /**
     * Shows the page of the given data position. An endless adapter (count larger than its
     * banner list) is moved near its middle, so the user can swipe both ways.
     */
    public void setCurrentPos(int realPosition) {
        PagerAdapter adapter = getAdapter();
        if (adapter == null) {
            return;
        }
        int count = adapter.getCount();
        int realCount = count;
        if (adapter instanceof BaseBannerAdapter && ((BaseBannerAdapter) adapter).getBanners() != null) {
            realCount = ((BaseBannerAdapter) adapter).getBanners().size();
        }
        if (realCount > 0 && count > realCount) {
            int middle = count / 2;
            setCurrentItem(middle - middle % realCount + realPosition, false);
        } else {
            setCurrentItem(realPosition, false);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The loop pauses while a finger is on the pager.
        if (looping) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                removeCallbacks(loopTask);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                removeCallbacks(loopTask);
                postDelayed(loopTask, LOOP_DELAY);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
