/*
 * A pull-to-refresh header for the tkrefreshlayout library that plays one 37-image sequence in two
 * ways. While the user drags or the header springs back, the pull fraction picks a single frame
 * for the static image, and the status text switches between the pull and release hints. When a
 * refresh starts, the static image is hidden and a looping AnimationDrawable built from the same
 * frames runs instead. onFinish stops the animation and tells the layout at once, and reset
 * restores the static image and the first-frame index for the next pull.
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

import com.lcodecore.tkrefreshlayout.IHeaderView;
import com.lcodecore.tkrefreshlayout.OnAnimEndListener;
import com.pribevan.xsb.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Header view handed to the refresh layout; getView returns the header itself, so the layout
 * positions this FrameLayout directly.
 */
public class AnimRefreshHeader extends FrameLayout implements IHeaderView {

    private TextView statusText;

    private ImageView imageView;
    private ImageView animImageView;

    /**
     * Index into frames of the image currently on imageView; it is compared against each new index
     * so the drawable is only replaced when the frame actually changes.
     */
    private int frameIndex;
    private AnimationDrawable animDrawable;
    /**
     * Holds xiala0 to xiala36 in order, so index 0 is the first image and 36 the last; the drag
     * mapping and the animation both read this list.
     */
    private List<Drawable> frames = new ArrayList<>();

    public AnimRefreshHeader(Context context) {
        this(context, null);
    }

    public AnimRefreshHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnimRefreshHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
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

        animDrawable = new AnimationDrawable();
        // Not one-shot, so the animation loops until onFinish calls stop.
        animDrawable.setOneShot(false);

        for (int i = 0; i < frames.size(); i++) {
            // Each frame shows for 30 ms, so one pass over the 37 frames takes 37 × 30 = 1110 ms.
            animDrawable.addFrame(frames.get(i), 30);
        }

        // Inflated with no parent, so the layout root's XML layout params are not applied when it
        // is added below.
        View v = View.inflate(getContext(), R.layout.layout_refresh_view_2, null);
        imageView = v.findViewById(R.id.image);
        animImageView = v.findViewById(R.id.animImage);
        statusText = v.findViewById(R.id.textview);

        // animImageView carries the looping animation and imageView the single scrubbed frame;
        // startAnim and reset switch which one is visible.
        animImageView.setImageDrawable(animDrawable);

        addView(v);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onPullingDown(float fraction, float maxHeadHeight, float headHeight) {
        // A fraction above 1 means the header is pulled past its normal height; the frame is then
        // left as it was and only the hint changes to release.
        if (fraction <= 1.0f) {
            // Maps the fraction onto indices 0 to 36, truncating; for example 0.5 × 36 = 18
            // selects xiala18, and 1.0 selects xiala36.
            int newFrameIndex = (int) (fraction * (frames.size() - 1));
            if (frameIndex != newFrameIndex && frameIndex < frames.size() && frameIndex >= 0) {
                frameIndex = newFrameIndex;
                imageView.setImageDrawable(frames.get(frameIndex));
            }
            statusText.setText("下拉刷新");
        } else {
            statusText.setText("松开刷新");
        }
    }

    @Override
    public void onPullReleasing(float fraction, float maxHeadHeight, float headHeight) {
        // As the header springs back the fraction falls, so the same mapping winds the frames
        // backwards. With no else branch, the release hint stays while the fraction is still above
        // 1.
        if (fraction <= 1.0f) {
            int newFrameIndex = (int) (fraction * (frames.size() - 1));
            if (frameIndex != newFrameIndex && frameIndex < frames.size() && frameIndex >= 0) {
                frameIndex = newFrameIndex;
                imageView.setImageDrawable(frames.get(frameIndex));
            }
            statusText.setText("下拉刷新");
        }
    }

    @Override
    public void startAnim(float maxHeadHeight, float headHeight) {
        // Swaps the static frame for the animated view before starting it, so only the looping
        // sequence is visible during the refresh.
        animImageView.setVisibility(VISIBLE);
        imageView.setVisibility(GONE);
        animDrawable.start();
        statusText.setText("正在刷新...");
    }

    @Override
    public void onFinish(OnAnimEndListener animEndListener) {
        statusText.setText("刷新完成");
        animDrawable.stop();
        // The listener is called right after stopping, with no end animation, so the layout goes
        // straight on to its own finishing step.
        animEndListener.onAnimEnd();
    }

    @Override
    public void reset() {
        // Setting the index back to 0 makes the next pull treat any non-zero computed frame as a
        // change. The static image keeps its last drawable until that happens.
        frameIndex = 0;
        statusText.setText("下拉刷新");
        animImageView.setVisibility(GONE);
        imageView.setVisibility(VISIBLE);
    }
}
