/*
 * LinearLayout whose background is a rounded rectangle filled with one colour. Each setter stores
 * its value and rebuilds the drawable from both stored fields.
 */
package com.pribevan.xsb.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;

/**
 * LinearLayout that paints itself as a rounded rectangle of one colour (MyProgressDialog's box).
 */
public class BackgroundLayout extends LinearLayout {

    /**
     * Stored in pixels, already converted from dp by setCornerRadius.
     */
    private float cornerRadius;
    /**
     * Starts at 0, which is fully transparent, until setBaseColor is called.
     */
    private int baseColor;

    public BackgroundLayout(Context context) {
        this(context, null);
    }

    public BackgroundLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param color fill colour
     */
    public void setBaseColor(int color) {
        baseColor = color;
        updateBackground();
    }

    /**
     * @param radius corner radius in dp
     */
    public void setCornerRadius(float radius) {
        // For example, 4 dp on a screen with density 2.0 gives 8 px.
        cornerRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, radius,
                getResources().getDisplayMetrics());
        updateBackground();
    }

    /**
     * A new drawable is built on every call, so the other setter's value, kept in its field, is
     * not lost.
     */
    private void updateBackground() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(baseColor);
        drawable.setCornerRadius(cornerRadius);
        setBackgroundDrawable(drawable);
    }
}
