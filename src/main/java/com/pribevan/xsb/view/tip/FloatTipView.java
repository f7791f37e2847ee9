package com.pribevan.xsb.view.tip;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 浮起的提示（默认 "+1"）：从目标视图上方升起并淡出，然后移除自己
 */
public class FloatTipView extends TextView {

    public FloatTipView(Context context) {
        this(context, 16);
    }

    public FloatTipView(Context context, int textSizeSp) {
        super(context);
        setTip("+1", Color.parseColor("#f66467"), textSizeSp);
    }

    public void setTip(String text, int color, int textSizeSp) {
        setText(text);
        setTextColor(color);
        setTextSize(textSizeSp);
    }

    public void show(View anchor) {
        final ViewGroup decor = (ViewGroup) ((Activity) getContext()).getWindow().getDecorView();
        int[] location = new int[2];
        anchor.getLocationInWindow(location);
        measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.leftMargin = location[0] + (anchor.getWidth() - getMeasuredWidth()) / 2;
        params.topMargin = location[1] - getMeasuredHeight();
        decor.addView(this, params);
        animate().translationY(-anchor.getHeight()).alpha(0).setDuration(800).withEndAction(new Runnable() {
            @Override
            public void run() {
                decor.removeView(FloatTipView.this);
            }
        });
    }
}
