/*
 * Stand-in for TwinklingRefreshLayout (com.lcodecore.tkrefreshlayout), a pull-to-refresh layout
 * that no package registry serves. It hosts one content view (the list): pulling down at the top
 * slides the header in and, released past the header's height, starts refreshing (the header
 * animates, the listener's onRefresh runs) until finishRefreshing(); pulling up at the end (when
 * load-more is on) or, with auto load-more, scrolling a list to its end runs onLoadMore.
 * Only the members the app calls.
 */
package com.lcodecore.tkrefreshlayout;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class TwinklingRefreshLayout extends FrameLayout {
    private final float headHeight;
    private final float maxHeadHeight;
    private final int touchSlop;
    private IHeaderView header;
    private IBottomView bottom;
    private RefreshListenerAdapter listener;
    private boolean enableLoadmore = true;
    private boolean autoLoadMore;
    private boolean refreshing;
    private View content;
    private float downY;
    /** 1 while pulling down, -1 while pulling up, 0 otherwise. */
    private int dragging;
    private float pulled;

    public TwinklingRefreshLayout(Context context) {
        this(context, null);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // This stub fixes the header at 60dp and the pull limit at 120dp and reads no attributes
        // for them, unlike the library, which takes both from its layout attributes and setters.
        headHeight = 60 * density;
        maxHeadHeight = 120 * density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        content = getChildAt(0);
        if (content instanceof RecyclerView) {
            ((RecyclerView) content).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (autoLoadMore && enableLoadmore && dy > 0 && !recyclerView.canScrollVertically(1)
                            && listener != null) {
                        listener.onLoadMore(TwinklingRefreshLayout.this);
                    }
                }
            });
        }
    }

    public void setHeaderView(IHeaderView headerView) {
        if (header != null) removeView(header.getView());
        header = headerView;
        addView(headerView.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, (int) headHeight, Gravity.TOP));
        moveTo(0);
    }

    public void setBottomView(IBottomView bottomView) {
        if (bottom != null) removeView(bottom.getView());
        bottom = bottomView;
        addView(bottomView.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, (int) headHeight, Gravity.BOTTOM));
        moveTo(0);
    }

    public void setEnableLoadmore(boolean enable) {
        enableLoadmore = enable;
    }

    public void setAutoLoadMore(boolean auto) {
        autoLoadMore = auto;
    }

    public void setOnRefreshListener(RefreshListenerAdapter refreshListener) {
        listener = refreshListener;
    }

    /** Ends a refresh: the header finishes its animation, then closes. */
    public void finishRefreshing() {
        if (!refreshing) return;
        refreshing = false;
        header.onFinish(new OnAnimEndListener() {
            @Override
            public void onAnimEnd() {
                moveTo(0);
                header.reset();
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            dragging = 0;
            pulled = 0;
            return false;
        }
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && startsDrag(ev.getY() - downY);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = 0;
                pulled = 0;
                return header != null;
            case MotionEvent.ACTION_MOVE:
                if (dragging == 0 && !startsDrag(dy)) return true;
                pulled = Math.min(Math.abs(dy) / 2, maxHeadHeight);
                moveTo(dragging * pulled);
                if (dragging > 0) header.onPullingDown(pulled / headHeight, maxHeadHeight, headHeight);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                release();
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private boolean startsDrag(float dy) {
        if (refreshing || content == null) return false;
        if (dy > touchSlop && header != null && !content.canScrollVertically(-1)) {
            dragging = 1;
        } else if (dy < -touchSlop && enableLoadmore && !content.canScrollVertically(1)) {
            dragging = -1;
        }
        return dragging != 0;
    }

    private void release() {
        int direction = dragging;
        dragging = 0;
        if (direction > 0 && pulled >= headHeight) {
            refreshing = true;
            moveTo(headHeight);
            header.startAnim(maxHeadHeight, headHeight);
            if (listener != null) listener.onRefresh(this);
            return;
        }
        if (direction > 0) header.onPullReleasing(pulled / headHeight, maxHeadHeight, headHeight);
        moveTo(0);
        if (direction > 0) header.reset();
        // This stub has no loading state for load-more: the footer has already slid back before
        // onLoadMore runs, and there is no finishLoadmore. In the library, the footer stays shown
        // until finishLoadmore() is called.
        if (direction < 0 && pulled >= headHeight && listener != null) listener.onLoadMore(this);
    }

    /** Slides the content by offset (down when positive), the header above it, the footer below. */
    private void moveTo(float offset) {
        if (content != null) content.setTranslationY(offset);
        if (header != null) header.getView().setTranslationY(Math.max(offset, 0) - headHeight);
        if (bottom != null) bottom.getView().setTranslationY(headHeight + Math.min(offset, 0));
    }
}
