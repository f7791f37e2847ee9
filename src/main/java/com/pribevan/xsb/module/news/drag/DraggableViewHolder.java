/*
 * Lets DragCallback tell a view holder when its drag starts and when it ends.
 */
package com.pribevan.xsb.module.news.drag;

public interface DraggableViewHolder {
	public void onDragSelected();

	public void onDragCleared();
}
