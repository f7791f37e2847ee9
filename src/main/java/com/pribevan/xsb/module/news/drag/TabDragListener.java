/*
 * Receives reorder and drag-end events from DragCallback; removeItem and onDragStart are not
 * invoked by the DragCallback shown here.
 */
package com.pribevan.xsb.module.news.drag;

import android.support.v7.widget.RecyclerView;

public interface TabDragListener {
	/**
	 * 交换数据
	 */
	public void moveItem(int adapterPosition, int target);

	/**
	 * 停止拖动后回调
	 */
	public void onDragEnd(RecyclerView.ViewHolder viewHolder);

	/**
	 * 删除Item
	 */
	public void removeItem(int adapterPosition);

	/**
	 * 拖动Item
	 */
	public void onDragStart(RecyclerView.ViewHolder viewHolder);
}
