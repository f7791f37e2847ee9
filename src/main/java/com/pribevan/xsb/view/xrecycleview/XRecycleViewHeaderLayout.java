package com.pribevan.xsb.view.xrecycleview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pribevan.xsb.AppContext;
import com.pribevan.xsb.R;

/**
 * 下拉刷新头：XRecycleView 的第 0 行。Its content is as tall as the list has been pulled; past
 * the refresh height a release starts the refresh, which keeps the content at that height until
 * refreshComplete. The content is a frame animation (XRecycleViewFlashView, shown when it has
 * frames) and an arrow with a hint (RefreshArrowView).
 */
public class XRecycleViewHeaderLayout extends LinearLayout {
    private static final int STATE_NORMAL = 0;
    private static final int STATE_RELEASE_TO_REFRESH = 1;
    private static final int STATE_REFRESHING = 2;
    /**
     * Frames the flash view steps through while the pull grows to the refresh height.
     */
    private static final int FRAMES_TO_REFRESH = 12;

    private View content;
    private XRecycleViewFlashView flashView;
    private RefreshArrowView arrowView;
    private TextView hintView;
    private int refreshHeight;
    private int state = STATE_NORMAL;
    private boolean showArrow = true;
    private ValueAnimator heightAnimator;
    private OnHeaderFlashListener flashListener;

    public XRecycleViewHeaderLayout(Context context) {
        super(context);
        setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setGravity(Gravity.BOTTOM);
        content = LayoutInflater.from(context).inflate(R.layout.layout_xrecycle_header, this, false);
        addView(content, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        flashView = content.findViewById(R.id.xrv_flash);
        arrowView = content.findViewById(R.id.xrv_arrow);
        hintView = content.findViewById(R.id.xrv_hint);
        refreshHeight = getResources().getDimensionPixelSize(R.dimen.xrv_refresh_height);
        updateParts();
    }

    public void setOnHeaderFlashListener(OnHeaderFlashListener listener) {
        this.flashListener = listener;
    }

    /**
     * Uses the given frames instead of the shared pull-down frames.
     *
     * @param showArrow whether the arrow and hint stay next to the frames
     */
    public void setFrameResource(int frameRes, AnimationDrawable animation, boolean showArrow) {
        flashView.setFrameResource(frameRes, animation);
        this.showArrow = showArrow;
        updateParts();
    }

    private void updateParts() {
        boolean hasFrames = flashView.resId != 0 || AppContext.getInstance().refreshFrames != null;
        flashView.setVisibility(hasFrames ? VISIBLE : GONE);
        int arrowVisibility = showArrow || !hasFrames ? VISIBLE : GONE;
        arrowView.setVisibility(arrowVisibility);
        hintView.setVisibility(arrowVisibility);
    }

    public int getVisibleHeight() {
        return content.getLayoutParams().height;
    }

    public void setVisibleHeight(int height) {
        if (height < 0) {
            height = 0;
        }
        int oldHeight = getVisibleHeight();
        LayoutParams params = (LayoutParams) content.getLayoutParams();
        params.height = height;
        content.setLayoutParams(params);
        // The listener hears when the header opens and when it closes again.
        if (flashListener != null && (oldHeight == 0) != (height == 0)) {
            flashListener.setTitleIconsVisible(height > 0);
        }
    }

    public boolean isRefreshing() {
        return state == STATE_REFRESHING;
    }

    /**
     * Follows the finger while not refreshing.
     *
     * @param delta pulled distance in px since the last move, negative when pushed back
     */
    public void onMove(float delta) {
        if (state == STATE_REFRESHING || (getVisibleHeight() == 0 && delta <= 0)) {
            return;
        }
        if (getVisibleHeight() == 0) {
            updateParts();
        }
        setVisibleHeight(getVisibleHeight() + (int) delta);
        boolean release = getVisibleHeight() > refreshHeight;
        state = release ? STATE_RELEASE_TO_REFRESH : STATE_NORMAL;
        arrowView.rotateArrow(release);
        hintView.setText(release ? R.string.xrv_release_to_refresh : R.string.xrv_pull_to_refresh);
        // Offset of the pull from the refresh height, counted in frames.
        int frameStep = Math.max(1, refreshHeight / FRAMES_TO_REFRESH);
        flashView.updateFrameByOffset(0, (getVisibleHeight() - refreshHeight) / frameStep, 0);
    }

    /**
     * Ends a pull: starts the refresh if pulled far enough, otherwise closes.
     *
     * @return true if a refresh started
     */
    public boolean releaseAction() {
        if (state == STATE_RELEASE_TO_REFRESH) {
            setRefreshing();
            return true;
        }
        if (state == STATE_NORMAL && getVisibleHeight() > 0) {
            smoothScrollTo(0);
        }
        return false;
    }

    public void setRefreshing() {
        state = STATE_REFRESHING;
        updateParts();
        arrowView.setRefreshing(true);
        hintView.setText(R.string.xrv_refreshing);
        flashView.setPlaying(true);
        smoothScrollTo(refreshHeight);
    }

    public void refreshComplete() {
        state = STATE_NORMAL;
        arrowView.setRefreshing(false);
        flashView.setPlaying(false);
        hintView.setText(R.string.xrv_pull_to_refresh);
        smoothScrollTo(0);
    }

    private void smoothScrollTo(int height) {
        if (heightAnimator != null) {
            heightAnimator.cancel();
        }
        heightAnimator = ValueAnimator.ofInt(getVisibleHeight(), height);
        heightAnimator.setDuration(300);
        heightAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setVisibleHeight((int) animation.getAnimatedValue());
            }
        });
        heightAnimator.start();
    }

    public interface OnHeaderFlashListener {
        /**
         * The header was released past the refresh height, or the list was refreshed in code.
         */
        void onHeaderFlash();

        /**
         * @param visible true when the header opens, false when it has closed
         */
        void setTitleIconsVisible(boolean visible);
    }
}
