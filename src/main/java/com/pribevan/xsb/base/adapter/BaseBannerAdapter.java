package com.pribevan.xsb.base.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pribevan.xsb.utils.ImageLoader;

import java.util.List;

/**
 * PagerAdapter over a list. A page is createItem's view or, when that returns null, the layout
 * filled by bindItem. Positions past the list wrap around, so a subclass may report a larger
 * count to make the pager endless.
 */
public class BaseBannerAdapter<T> extends PagerAdapter {
    protected List<T> mDatas;
    protected int layoutResId;

    public BaseBannerAdapter(List<T> datas) {
        this(datas, 0);
    }

    public BaseBannerAdapter(List<T> datas, int layoutResId) {
        this.mDatas = datas;
        this.layoutResId = layoutResId;
    }

    @Override
    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        int realPosition = position % mDatas.size();
        T item = mDatas.get(realPosition);
        View view = createItem(item, realPosition);
        if (view == null) {
            view = LayoutInflater.from(container.getContext()).inflate(layoutResId, container, false);
            bindItem(view, item, realPosition);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * @return the page for item, or null to inflate the layout and call bindItem
     */
    public View createItem(T item, int position) {
        return null;
    }

    /**
     * Fills a page inflated from the layout; position is the index in the list.
     */
    public void bindItem(View view, T item, int position) {
    }

    public List<T> getBanners() {
        return mDatas;
    }

    public void loadImage(Context context, ImageView imageView, String url, int placeholder) {
        ImageLoader.load(context, url, imageView, placeholder);
    }
}
