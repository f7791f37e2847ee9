/*
 * Caches a row's child views by id, so each id is looked up with findViewById once per holder; the
 * text and image setters build on that lookup.
 */
package com.pribevan.xsb.base.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pribevan.xsb.R;
import com.pribevan.xsb.utils.ImageLoader;

/**
 * ViewHolder that finds its child views by id once and keeps them.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {
    /**
     * Keyed by view id. A lookup that finds nothing stores null and so is tried again on the next
     * call.
     */
    private final SparseArray<View> views = new SparseArray<>();

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public View getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return view;
    }

    public void setText(int viewId, CharSequence text) {
        ((TextView) getView(viewId)).setText(text);
    }

    public void loadImage(int viewId, String url, Context context) {
        // Loads into the view with the shared default picture as placeholder.
        ImageLoader.load(context, url, (ImageView) getView(viewId), R.mipmap.pic_default);
    }
}
