/*
 * Base RecyclerView adapter that holds its own list of rows. setItems replaces the whole list,
 * while updateItem and removeItem change one row and notify just that range. onCreateViewHolder
 * inflates the subclass's layout for the view type and hands the view to createViewHolder.
 * onBindViewHolder casts the holder to VH, calls bindViewHolder, then attaches a click listener to
 * the row.
 */
package com.pribevan.xsb.module.activity.widget;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表适配器基类：子类给出行布局、ViewHolder 和绑定；点击一行交给 OnItemClickListener
 */
public abstract class ActivityBaseAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<T> items = new ArrayList<>();
    private OnItemClickListener<T> onItemClickListener;

    public abstract int getItemLayout(int type);

    public abstract RecyclerView.ViewHolder createViewHolder(View view, int type);

    public abstract void bindViewHolder(VH holder, T data, int position);

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        onItemClickListener = listener;
    }

    public void setItems(List<T> items) {
        // Copies into a new list so later changes to the caller's list do not change the rows; a
        // null list throws.
        this.items = new ArrayList<>(items);
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        // Throws IndexOutOfBoundsException for a position outside the current rows.
        return items.get(position);
    }

    public void updateItem(int position, T item) {
        items.set(position, item);
        notifyItemChanged(position);
    }

    /**
     * The rows after it move up, so they are bound again with their new positions.
     */
    public void removeItem(int position) {
        items.remove(position);
        notifyItemRemoved(position);
        // Example: with 5 rows, removing position 1 leaves 4 rows and rebinds positions 1 to 3, a
        // count of 4 - 1 = 3.
        notifyItemRangeChanged(position, items.size() - position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getItemLayout(viewType), parent, false);
        return createViewHolder(view, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final T item = items.get(position);
        bindViewHolder((VH) holder, item, position);
        // The listener captures this bind's item and position, so a row's click reports those
        // values until the row is bound again.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(item, position, v);
                }
            }
        });
    }
}
