/*
 * Keeps one state, makes the view for that state visible and hides the others with GONE. The
 * loading, error and empty views are created the first time they are needed and added as children.
 * The content view is whatever the layout placed first. setEmptyText and setRefreshHandler also
 * create the empty view early, so it can exist before the empty state is shown.
 */
package com.pribevan.xsb.module.activity.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pribevan.xsb.R;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/**
 * Shows its content (the layout's child) or one of the states instead of it: 0 content,
 * 1 loading, 2 error with a retry button, 3 empty (a message, pulled down to refresh).
 */
public class MultiStateView extends FrameLayout {
    public static final int STATE_CONTENT = 0;
    public static final int STATE_LOADING = 1;
    public static final int STATE_ERROR = 2;
    public static final int STATE_EMPTY = 3;

    private int state = STATE_CONTENT;
    private View contentView;
    private View loadingView;
    private View errorView;
    private PtrFrameLayout emptyView;
    private OnClickListener retryListener;

    public MultiStateView(Context context) {
        this(context, null);
    }

    public MultiStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Read once the layout's children exist; until then the content view is null and show()
        // skips it.
        contentView = getChildAt(0);
    }

    public MultiStateView setViewState(int state) {
        this.state = state;
        // Each state view is created at most once; later calls only switch visibility.
        if (state == STATE_LOADING && loadingView == null) {
            loadingView = new ProgressBar(getContext());
            addView(loadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        } else if (state == STATE_ERROR && errorView == null) {
            errorView = LayoutInflater.from(getContext()).inflate(R.layout.layout_state_error, this, false);
            errorView.findViewById(R.id.btn_retry).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at click time, so setOnRetryClickListener may be called
                    // before or after the error view exists.
                    if (retryListener != null) retryListener.onClick(v);
                }
            });
            addView(errorView);
        } else if (state == STATE_EMPTY) {
            emptyView();
        }
        // Every known view is set on each call, so switching states needs no record of the
        // previous one.
        show(contentView, STATE_CONTENT);
        show(loadingView, STATE_LOADING);
        show(errorView, STATE_ERROR);
        show(emptyView, STATE_EMPTY);
        return this;
    }

    private PtrFrameLayout emptyView() {
        if (emptyView == null) {
            emptyView = (PtrFrameLayout) LayoutInflater.from(getContext()).inflate(R.layout.layout_state_empty, this, false);
            RefreshHeaderView header = new RefreshHeaderView(getContext());
            emptyView.setHeaderView(header);
            emptyView.addPtrUIHandler(header);
            // Matches the current state, since this view may be built by setEmptyText or
            // setRefreshHandler while another state is showing.
            emptyView.setVisibility(state == STATE_EMPTY ? VISIBLE : GONE);
            addView(emptyView);
        }
        return emptyView;
    }

    private void show(View view, int viewState) {
        if (view != null) view.setVisibility(state == viewState ? VISIBLE : GONE);
    }

    public int getState() {
        return state;
    }

    /**
     * Needs tv_empty inside the empty layout; if the empty view is created here, it stays hidden
     * unless the state is empty.
     */
    public void setEmptyText(String text) {
        ((TextView) emptyView().findViewById(R.id.tv_empty)).setText(text);
    }

    /**
     * Pulling the empty view down runs the handler; reset() ends that refresh.
     */
    public MultiStateView setRefreshHandler(PtrHandler handler) {
        emptyView().setPtrHandler(handler);
        return this;
    }

    public void setOnRetryClickListener(OnClickListener listener) {
        retryListener = listener;
    }

    /**
     * Ends a refresh pulled on the empty view and shows the content again.
     */
    public void reset() {
        // refreshComplete is called only while a pull refresh is running on the empty view; an
        // empty view that was never created is skipped.
        if (emptyView != null && emptyView.isRefreshing()) {
            emptyView.refreshComplete();
        }
        setViewState(STATE_CONTENT);
    }
}
