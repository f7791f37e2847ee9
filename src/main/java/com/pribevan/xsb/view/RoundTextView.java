package com.pribevan.xsb.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.pribevan.xsb.R;

/**
 * Text on a rounded background filled with one colour. A plain colour given as android:background
 * becomes the fill; without a background a translucent dark fill is used, so light text stays
 * readable over pictures.
 */
public class RoundTextView extends AppCompatTextView {

    public RoundTextView(Context context) {
        this(context, null);
    }

    public RoundTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public RoundTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Drawable background = getBackground();
        if (background instanceof ColorDrawable) {
            setRoundBg(((ColorDrawable) background).getColor());
        } else if (background == null) {
            setRoundBg(getResources().getColor(R.color.round_text_default_bg));
        }
    }

    /**
     * 设置圆角背景色
     *
     * @param color argb color
     */
    public void setRoundBg(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(getResources().getDimension(R.dimen.round_text_radius));
        drawable.setColor(color);
        setBackgroundDrawable(drawable);
    }
}
