/*
 * Stacks child adapters in order. A composite position is found by walking the children's counts,
 * and what is left over is the child's own position. Composite view types are handed out the first
 * time a pair is seen, as indexes into viewTypes, so holder creation and recycling can be routed
 * back to the child. Each child's changes are shifted by the rows of the children before it.
 */
package com.pribevan.xsb.module.activity.widget;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows several adapters one after another in one RecyclerView; each keeps its own view types, and
 * its changes reach the RecyclerView at its offset.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class CompositeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final RecyclerView.Adapter<?>[] adapters;
    /** Composite view type -> {adapter index, the adapter's own view type}. */
    private final List<int[]> viewTypes = new ArrayList<>();

    public CompositeAdapter(RecyclerView.Adapter<?>... adapters) {
        this.adapters = adapters;
        for (int i = 0; i < adapters.length; i++) {
            adapters[i].registerAdapterDataObserver(new Forwarder(i));
        }
    }

    public RecyclerView.Adapter<?>[] getAdapters() {
        return adapters;
    }

    @Override
    public int getItemCount() {
        return offset(adapters.length);
    }

    /** The number of rows before the adapter at that index. */
    private int offset(int index) {
        int count = 0;
        // Sums the current counts on every call, so the cost grows with the index;
        // offset(adapters.length) is the total row count.
        for (int i = 0; i < index; i++) count += adapters[i].getItemCount();
        return count;
    }

    private int adapterAt(int position) {
        int i = 0;
        // Example: with counts 2 and 3 and position 3, 3 >= 2 so position becomes 1 and i becomes
        // 1, then 1 < 3 stops the loop. The position must be below the total, or i runs past the
        // array.
        while (position >= adapters[i].getItemCount()) {
            position -= adapters[i].getItemCount();
            i++;
        }
        return i;
    }

    @Override
    public int getItemViewType(int position) {
        int i = adapterAt(position);
        int own = adapters[i].getItemViewType(position - offset(i));
        for (int type = 0; type < viewTypes.size(); type++) {
            // Linear search of the known pairs; adapter 0 with type 0 and adapter 1 with type 0
            // get different composite types, such as 0 and 1.
            if (viewTypes.get(type)[0] == i && viewTypes.get(type)[1] == own) return type;
        }
        // New pairs are appended and entries are never removed, so every type already issued stays
        // valid.
        viewTypes.add(new int[]{i, own});
        return viewTypes.size() - 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int[] type = viewTypes.get(viewType);
        return adapters[type[0]].onCreateViewHolder(parent, type[1]);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The raw cast lets the holder reach a child whose holder type is unknown here; the child
        // receives its own position.
        int i = adapterAt(position);
        ((RecyclerView.Adapter) adapters[i]).onBindViewHolder(holder, position - offset(i));
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        int type = holder.getItemViewType();
        // The holder's type is a composite type, which names the child that created it; types not
        // issued here are ignored.
        if (type >= 0 && type < viewTypes.size()) {
            ((RecyclerView.Adapter) adapters[viewTypes.get(type)[0]]).onViewRecycled(holder);
        }
    }

    private class Forwarder extends RecyclerView.AdapterDataObserver {
        private final int index;

        Forwarder(int index) {
            this.index = index;
        }

        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            // The offset is read when the notification arrives, from the current counts of the
            // earlier children.
            notifyItemRangeChanged(offset(index) + positionStart, itemCount);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            notifyItemRangeChanged(offset(index) + positionStart, itemCount, payload);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            notifyItemRangeInserted(offset(index) + positionStart, itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            notifyItemRangeRemoved(offset(index) + positionStart, itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            for (int i = 0; i < itemCount; i++) {
                // Moves are forwarded one row at a time, each shifted by the same offset.
                notifyItemMoved(offset(index) + fromPosition + i, offset(index) + toPosition + i);
            }
        }
    }
}
