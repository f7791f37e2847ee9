/*
 * Configures drag-only reordering for a RecyclerView: long-press start and swipe are both
 * disabled, grid layouts allow four directions and other layouts allow up and down. Moves and drag
 * end are forwarded to a TabDragListener. Every view holder must implement DraggableViewHolder,
 * because it is cast during selection and clearing.
 */
package com.pribevan.xsb.module.news.drag;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.helper.ItemTouchHelper;

/**
 * RecyclerView的item拖拽辅助类
 */
public class DragCallback extends ItemTouchHelper.Callback {
	private TabDragListener listener;

	public DragCallback(TabDragListener listener) {
		this.listener = listener;
	}

	@Override
	public boolean isLongPressDragEnabled() {
		return false;
	}

	@Override
	public boolean isItemViewSwipeEnabled() {
		return false;
	}

	@Override
	public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
		/**
		 * 判断LayoutManager的类型,如果是网格布局就支持四个方向拖动
		 * 其它就支持上下拖动
		 */
		RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
		int dragFlags;
		if ((manager instanceof GridLayoutManager) || (manager instanceof StaggeredGridLayoutManager))
			dragFlags = ItemTouchHelper.START | ItemTouchHelper.END | ItemTouchHelper.UP | ItemTouchHelper.DOWN;
		else
			dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;

		int swipeFlags = 0;
		return makeMovementFlags(dragFlags, swipeFlags);
	}

	@Override
	public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
		// Returning false keeps the item in place, so items only move between positions with the
		// same view type.
		if (source.getItemViewType() != target.getItemViewType())
			return false;

		listener.moveItem(source.getAdapterPosition(), target.getAdapterPosition());
		return true;
	}

	@Override
	public void onSwiped(RecyclerView.ViewHolder source, int direction) {
		// With swipe flags set to 0 and swipe disabled, ItemTouchHelper raises no swipe through
		// this callback.
		listener.removeItem(source.getAdapterPosition());
	}

	@Override
	public void onSelectedChanged(RecyclerView.ViewHolder source, int actionState) {
		// ItemTouchHelper reports the idle state with a null holder when a drag ends, so the check
		// also avoids casting null.
		if (actionState != ItemTouchHelper.ACTION_STATE_IDLE)
			((DraggableViewHolder) source).onDragSelected();

		super.onSelectedChanged(source, actionState);
	}

	@Override
	public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
		// clearView runs after the item settles, so onDragEnd sees the final adapter order.
		super.clearView(recyclerView, viewHolder);
		((DraggableViewHolder) viewHolder).onDragCleared();
		listener.onDragEnd(viewHolder);
	}
}
