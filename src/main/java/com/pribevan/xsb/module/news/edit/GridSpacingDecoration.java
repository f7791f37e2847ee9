/*
 * Gives grid items spacing on the left, right and top, adding 7 dp more on the left for adapter
 * positions 1, 5, 9 and so on; views that are not FrameLayouts, or that have the id fl_other, get
 * no offsets.
 */
package com.pribevan.xsb.module.news.edit;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import com.pribevan.xsb.R;
import com.pribevan.xsb.utils.DensityUtils;

public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    private int spacing;

    public GridSpacingDecoration(int spacing) {
        this.spacing = spacing;
    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (!(view instanceof FrameLayout) || view.getId() == R.id.fl_other) {
            return;
        }
        // With spacing 10 at position 5, 5 % 4 is 1, so left is 10 plus 7 dp converted to px. A
        // negative position falls to the last branch and clears all four sides.
        if (position % 4 == 1) {
            outRect.left = spacing + DensityUtils.dp2px(parent.getContext(), 7.0F);
            outRect.right = spacing;
            outRect.top = spacing;
        } else if (position >= 0) {
            outRect.left = spacing;
            outRect.right = spacing;
            outRect.top = spacing;
        } else {
            outRect.left = 0;
            outRect.right = 0;
            outRect.top = 0;
            outRect.bottom = 0;
        }

    }
}
