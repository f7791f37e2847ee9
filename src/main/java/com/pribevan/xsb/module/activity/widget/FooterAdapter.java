/*
 * Shows the given adapters' items followed by one footer inflated from a layout id. The
 * constructor adds a one-item adapter to the end of the array it passes to the CompositeAdapter
 * constructor. It then takes the last entry of getAdapters() as its typed footer reference. The
 * footer has a fixed stable id and spans every column of a staggered grid.
 */
package com.pribevan.xsb.module.activity.widget;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class FooterAdapter extends CompositeAdapter {

    private SingleItemAdapter footer;

    public FooterAdapter(int layoutId, RecyclerView.Adapter<?>... adapters) {
        super(appendAdapter(adapters, new SingleItemAdapter(layoutId)));
        RecyclerView.Adapter<?>[] list = getAdapters();
        // The cast picks out the adapter added by appendAdapter only as long as getAdapters()
        // keeps the order it was given.
        footer = (SingleItemAdapter) list[list.length - 1];
    }

    /**
     * Copies the caller's adapters in order and puts the extra one last. For two adapters the
     * result has length 3, with the footer at index 2.
     */
    private static RecyclerView.Adapter<?>[] appendAdapter(RecyclerView.Adapter<?>[] adapters, RecyclerView.Adapter<?> adapter) {
        RecyclerView.Adapter<?>[] list = new RecyclerView.Adapter<?>[adapters.length + 1];
        System.arraycopy(adapters, 0, list, 0, adapters.length);
        list[adapters.length] = adapter;
        return list;
    }

    static class SingleItemAdapter extends RecyclerView.Adapter<SingleItemAdapter.ItemHolder> {
        private ItemHolder holder;
        private int layoutRes;

        public SingleItemAdapter(int layoutRes) {
            this.layoutRes = layoutRes;
            setHasStableIds(true);
        }

        @Override
        public int getItemCount() {
            return 1;
        }

        @Override
        public long getItemId(int position) {
            // The id is always 0 because there is only one item. With stable ids on, the
            // RecyclerView treats the footer as the same item across data changes.
            return 0;
        }

        @Override
        public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return this.createHolder(parent, viewType);
        }

        public ItemHolder createHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
            ItemHolder holder = new ItemHolder(view);
            ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
            // When the RecyclerView uses a staggered grid, inflating with the parent gives params
            // of that type. Full span then stretches the footer across all columns instead of one
            // cell.
            if (params instanceof StaggeredGridLayoutManager.LayoutParams) {
                StaggeredGridLayoutManager.LayoutParams staggeredParams = (StaggeredGridLayoutManager.LayoutParams) params;
                staggeredParams.setFullSpan(true);
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(ItemHolder holder, int position) {
            this.bindHolder(holder, position);
        }

        public void bindHolder(ItemHolder holder, int position) {
            // Keeps the bound holder; recycleHolder clears it, so the field is set only between
            // binding and recycling.
            this.holder = holder;
        }

        @Override
        public void onViewRecycled(ItemHolder holder) {
            recycleHolder(holder);
        }

        public void recycleHolder(ItemHolder holder) {
            this.holder = null;
        }

        static class ItemHolder extends RecyclerView.ViewHolder {

            public ItemHolder(View itemView) {
                super(itemView);
            }
        }
    }
}
