/*
 * Header view for a pull-to-refresh frame layout that shows a status text and one of two images,
 * driven by the frame layout's callbacks. Thirty-seven drawables are loaded once. While the user
 * pulls, updateFrame shows one of them as a still image chosen by pull percentage. During a
 * refresh the same frames play as a looping animation. The position callback also changes the text
 * when the pull crosses the refresh offset.
 */
package com.pribevan.xsb.module.activity.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.pribevan.xsb.R;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

import java.util.ArrayList;
import java.util.List;

public class RefreshHeaderView extends FrameLayout implements PtrUIHandler {
    private List<Drawable> frames = new ArrayList<>();       //图片数组
    private int currentFrame;                                //帧索引
    /**
     * Plays the frames at 30 ms each, so one full cycle of 37 frames takes 1110 ms. It is started
     * on refresh begin and stopped on refresh complete.
     */
    private AnimationDrawable animation;
    /**
     * arrowImage shows the pull-progress frame while idle or pulling; progressImage holds the
     * animation and is visible only during a refresh.
     */
    private ImageView arrowImage, progressImage;
    private TextView statusText;

    public RefreshHeaderView(Context context) {
        this(context, null);
    }

    public RefreshHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RefreshHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        frames.add(getResources().getDrawable(R.mipmap.xiala0));
        frames.add(getResources().getDrawable(R.mipmap.xiala1));
        frames.add(getResources().getDrawable(R.mipmap.xiala2));
        frames.add(getResources().getDrawable(R.mipmap.xiala3));
        frames.add(getResources().getDrawable(R.mipmap.xiala4));
        frames.add(getResources().getDrawable(R.mipmap.xiala5));
        frames.add(getResources().getDrawable(R.mipmap.xiala6));
        frames.add(getResources().getDrawable(R.mipmap.xiala7));
        frames.add(getResources().getDrawable(R.mipmap.xiala8));
        frames.add(getResources().getDrawable(R.mipmap.xiala9));
        frames.add(getResources().getDrawable(R.mipmap.xiala10));
        frames.add(getResources().getDrawable(R.mipmap.xiala11));
        frames.add(getResources().getDrawable(R.mipmap.xiala12));
        frames.add(getResources().getDrawable(R.mipmap.xiala13));
        frames.add(getResources().getDrawable(R.mipmap.xiala14));
        frames.add(getResources().getDrawable(R.mipmap.xiala15));
        frames.add(getResources().getDrawable(R.mipmap.xiala16));
        frames.add(getResources().getDrawable(R.mipmap.xiala17));
        frames.add(getResources().getDrawable(R.mipmap.xiala18));
        frames.add(getResources().getDrawable(R.mipmap.xiala19));
        frames.add(getResources().getDrawable(R.mipmap.xiala20));
        frames.add(getResources().getDrawable(R.mipmap.xiala21));
        frames.add(getResources().getDrawable(R.mipmap.xiala22));
        frames.add(getResources().getDrawable(R.mipmap.xiala23));
        frames.add(getResources().getDrawable(R.mipmap.xiala24));
        frames.add(getResources().getDrawable(R.mipmap.xiala25));
        frames.add(getResources().getDrawable(R.mipmap.xiala26));
        frames.add(getResources().getDrawable(R.mipmap.xiala27));
        frames.add(getResources().getDrawable(R.mipmap.xiala28));
        frames.add(getResources().getDrawable(R.mipmap.xiala29));
        frames.add(getResources().getDrawable(R.mipmap.xiala30));
        frames.add(getResources().getDrawable(R.mipmap.xiala31));
        frames.add(getResources().getDrawable(R.mipmap.xiala32));
        frames.add(getResources().getDrawable(R.mipmap.xiala33));
        frames.add(getResources().getDrawable(R.mipmap.xiala34));
        frames.add(getResources().getDrawable(R.mipmap.xiala35));
        frames.add(getResources().getDrawable(R.mipmap.xiala36));
        // The frame list is built first because both this animation and updateFrame read it; its
        // 37 entries give frame indexes 0 to 36.
        animation = new AnimationDrawable();
        animation.setOneShot(false); // 循环播放
        // 为AnimationDrawable添加动画帧
        for (int i = 0; i < frames.size(); i++) {
            // 为 AnimationDrawable 添加动画帧
            animation.addFrame(frames.get(i), 30);
        }
        View view = View.inflate(getContext(), R.layout.layout_refresh_view_2, null);
        arrowImage = view.findViewById(R.id.image);
        progressImage = view.findViewById(R.id.animImage);
        statusText = view.findViewById(R.id.textview);
        progressImage.setImageDrawable(animation);
        addView(view);
    }

    @Override
    public void onUIReset(PtrFrameLayout ptrFrameLayout) {
        // Zeroing currentFrame means the next position change with any nonzero index sets the
        // arrow image again.
        currentFrame = 0;
        // Shows "pull down to refresh", hides the animation and shows the arrow, which is the idle
        // state.
        statusText.setText("下拉刷新");
        progressImage.setVisibility(GONE);
        arrowImage.setVisibility(VISIBLE);
    }

    /**
     * 准备刷新
     */
    @Override
    public void onUIRefreshPrepare(PtrFrameLayout ptrFrameLayout) {
        progressImage.setVisibility(GONE);
        arrowImage.setVisibility(VISIBLE);
        if (ptrFrameLayout.isPullToRefresh()) {
            statusText.setText("下拉刷新");
        } else {
            statusText.setText("下拉刷新");
        }
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout ptrFrameLayout) {
        // Swaps the pull frame for the looping animation and shows "refreshing...". The animation
        // keeps running until onUIRefreshComplete stops it.
        arrowImage.setVisibility(GONE);
        progressImage.setVisibility(VISIBLE);
        animation.start();
        statusText.setText("正在刷新...");
    }

    /**
     * 刷新完成
     */
    @Override
    public void onUIRefreshComplete(PtrFrameLayout ptrFrameLayout) {
        progressImage.setVisibility(GONE);
        arrowImage.setVisibility(VISIBLE);
        statusText.setText("刷新完成");
        animation.stop();

    }

    @Override
    public void onUIPositionChange(PtrFrameLayout ptrFrameLayout, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
        final int offsetToRefresh = ptrFrameLayout.getOffsetToRefresh();
        final int currentPos = ptrIndicator.getCurrentPosY();
        final int lastPos = ptrIndicator.getLastPosY();
        // The arrow frame follows every position change, before the threshold checks below.
        updateFrame(ptrIndicator);
        // Detects crossing the refresh offset between the last and current positions. With an
        // offset of 100, a pull shrinking from 103 to 98 takes this branch, while 98 to 103 takes
        // the else branch. Both branches act only while the finger is down and the layout is still
        // preparing.
        if (currentPos < offsetToRefresh && lastPos >= offsetToRefresh) {
            if (isUnderTouch && status == PtrFrameLayout.PTR_STATUS_PREPARE) {
                showPullDownHint(ptrFrameLayout);
            }
        } else if (currentPos > offsetToRefresh && lastPos <= offsetToRefresh) {
            if (isUnderTouch && status == PtrFrameLayout.PTR_STATUS_PREPARE) {
                updateHint(ptrFrameLayout);
            }
        }
    }

    private void updateFrame(PtrIndicator ptrIndicator) {
        // Maps the indicator's percent onto frame indexes 0 to 36: 0.5 gives (int)(0.5 × 36) = 18,
        // and 1.0 gives 36. Above 1, the arrow keeps whatever frame it showed last.
        final float percent = ptrIndicator.getCurrentPercent();
        if (percent <= 1) {
            int index = (int) (percent * (frames.size() - 1));
            if (currentFrame != index) {
                currentFrame = index;
                arrowImage.setImageDrawable(frames.get(currentFrame));
            }
        }
    }

    private void showPullDownHint(PtrFrameLayout ptrFrameLayout) {
        // Only release-to-refresh mode changes the text here, restoring "pull down to refresh"
        // after the pull drops back under the offset.
        if (!ptrFrameLayout.isPullToRefresh()) {
            statusText.setText("下拉刷新");
        }
    }

    private void updateHint(PtrFrameLayout ptrFrameLayout) {
        // In pull-to-refresh mode the text stays "pull down to refresh". Otherwise, crossing the
        // offset shows "release to refresh".
        if (ptrFrameLayout.isPullToRefresh()) {
            statusText.setText("下拉刷新");
        } else {
            statusText.setText("松开刷新");
        }
    }
}
