package com.pribevan.xsb.module.service.widget;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pribevan.xsb.utils.ViewUtils;
import com.pribevan.xsb.view.xrecycleview.XRecycleView;

/**
 * Space between the grid rows of an XRecycleView: columnCount columns with the space between
 * them (none at the edges) and above every row but the first. Its fixed rows get none.
 */
public class ServiceItemDecoration extends RecyclerView.ItemDecoration {
    public int columnCount = 3;
    private final int space;
    private final XRecycleView recycleView;

    /**
     * @param spaceDp the space in dp
     */
    public ServiceItemDecoration(int spaceDp, XRecycleView recycleView) {
        this.space = ViewUtils.dp2px(spaceDp);
        this.recycleView = recycleView;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Data rows come after the refresh header and the header views, and take one span each.
        int position = parent.getChildAdapterPosition(view) - 1 - recycleView.getHeaderViewSize();
        if (position < 0 || ((GridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanSize() != 1) {
            return;
        }
        int column = position % columnCount;
        outRect.left = column * space / columnCount;
        outRect.right = space - (column + 1) * space / columnCount;
        outRect.top = position < columnCount ? 0 : space;
    }
}
