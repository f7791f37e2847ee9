package com.pribevan.xsb.module.service.widget;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Equal space between the columns of a GridLayoutManager (and at its edges if includeEdge), and
 * rowSpacing between the rows.
 */
public class GridSpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final float spacing;
    private final int rowSpacing;
    private final boolean includeEdge;

    /**
     * @param spacing    px between two columns
     * @param rowSpacing px between two rows
     */
    public GridSpaceItemDecoration(float spacing, int rowSpacing, boolean includeEdge) {
        this.spacing = spacing;
        this.rowSpacing = rowSpacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;
        if (includeEdge) {
            outRect.left = (int) (spacing - column * spacing / spanCount);
            outRect.right = (int) ((column + 1) * spacing / spanCount);
            outRect.top = position < spanCount ? rowSpacing : 0;
            outRect.bottom = rowSpacing;
        } else {
            outRect.left = (int) (column * spacing / spanCount);
            outRect.right = (int) (spacing - (column + 1) * spacing / spanCount);
            outRect.top = position < spanCount ? 0 : rowSpacing;
        }
    }
}
