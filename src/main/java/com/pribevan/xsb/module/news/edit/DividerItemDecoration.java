/*
 * Draws a divider drawable, read from the theme's listDivider attribute, between the children of a
 * RecyclerView, either as a horizontal strip under each child or a vertical strip right of each
 * child. The constructors read the drawable and fix the orientation. On each draw pass onDraw then
 * picks drawVertical or drawHorizontal, and getItemOffsets reserves one pixel after each item on
 * the matching side. The orientation field is the shared state that decides both the drawing and
 * the offsets.
 */
package com.pribevan.xsb.module.news.edit;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * RecyclerView的布局方式
     */
    public static final int VERTICAL = 1;

    /**
     * Only these two values pass setOrientation; any other int makes it throw.
     */
    public static final int HORIZONTAL = 0;

    //分割线属性
    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};
    //分割线Drawable
    private Drawable divider;
    //布局方向
    private int orientation;

    public DividerItemDecoration(Context context, int orientation) {
        //读取主题中的android.R.attr.listDivider作为分割线
        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        divider = a.getDrawable(0);
        // The TypedArray is recycled right after the drawable is read, so it must not be touched
        // again.
        a.recycle();
        setOrientation(orientation);
    }

    public DividerItemDecoration(Context context) {
        //读取主题中的android.R.attr.listDivider作为分割线
        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        divider = a.getDrawable(0);
        a.recycle();
        // Defaults to VERTICAL, the same as passing VERTICAL to the other constructor.
        setOrientation(VERTICAL);
    }

    public void setOrientation(int orientation) {
        if (orientation != HORIZONTAL && orientation != VERTICAL) {
            throw new IllegalArgumentException("invalid orientation");
        }
        this.orientation = orientation;
    }

    /**
     * 在RecyclerView绘制其中Item的时候会调用该回调方法
     */
    @Override
    public void onDraw(Canvas c, RecyclerView parent) {
        Log.v("itemdecoration", "onDraw()");
        // Anything other than VERTICAL, which setOrientation limits to HORIZONTAL, draws vertical
        // strips beside each child.
        if (orientation == VERTICAL) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }

    /**
     * 绘制纵向的分割线
     */
    public void drawVertical(Canvas c, RecyclerView parent) {
        // The strip spans the parent's width inside its padding; for example, width 1080 with 16
        // px padding on each side gives 16 to 1064.
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Each strip starts just below the child's bottom margin and is as tall as the
            // drawable's intrinsic height, so the last visible child gets one too.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + divider.getIntrinsicHeight();

            divider.setBounds(left, top, right, bottom);
            divider.draw(c);

        }
    }

    /**
     * 绘制横向的分割线
     */
    public void drawHorizontal(Canvas c, RecyclerView parent) {
        final int top = parent.getPaddingTop();
        final int bottom = parent.getHeight() - parent.getPaddingBottom();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)
                    child.getLayoutParams();
            // Mirrors drawVertical: the strip starts past the child's right margin, is the
            // drawable's intrinsic width wide, and spans the parent's height inside its top and
            // bottom padding.
            final int left = child.getRight() + params.rightMargin;
            final int right = left + divider.getIntrinsicWidth();
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }

    /**
     * 设置每个条目的偏移量
     *
     * @param outRect 主要通过该参数设置Decoration的内边距，其实就是该条目的上下左右的偏移量
     */
    @Override
    public void getItemOffsets(Rect outRect, int position, RecyclerView parent) {
        //这里设置的上下左右四个参数 就是该条目的上下左右的偏移量
        if (orientation == VERTICAL) {
            // Reserves one pixel below each item in vertical mode, whatever the drawable's
            // intrinsic size is.
            outRect.set(0, 0, 0, 1);
        } else {
            outRect.set(0, 0, 1, 0);
        }
    }
}
