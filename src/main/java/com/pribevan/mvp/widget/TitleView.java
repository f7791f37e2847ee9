package com.pribevan.mvp.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The other versions' title bar, on the app's own one: the screen's label as its title, the back
 * icon closing the screen, taps on the right images (1: rightmost, 2: the one beside it) going to
 * an OnRightClickListener.
 */
public class TitleView extends com.pribevan.xsb.view.TitleView {

    public TitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (context instanceof Activity) {
            final Activity activity = (Activity) context;
            setTitle(String.valueOf(activity.getTitle()));
            getLeftImg().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.finish();
                }
            });
        }
    }

    public void setLeftOneImage(int resId) {
        setLeftIcon(resId);
    }

    public void setOnRightClickListener(final OnRightClickListener listener) {
        getRightOne().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onRightClick(v, 1);
            }
        });
        getRightTwo().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onRightClick(v, 2);
            }
        });
    }

    public interface OnRightClickListener {
        void onRightClick(View v, int which);
    }
}
