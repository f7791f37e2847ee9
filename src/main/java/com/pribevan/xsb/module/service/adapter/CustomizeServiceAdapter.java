/*
 * Supplies ViewPager pages from a list of services. Each page is inflated, filled with title,
 * summary and icon, and wired so that a tap reports the position and service. A page is added to
 * the container when it is created and removed when it is destroyed, and the page view itself is
 * the key object the pager tracks.
 */
package com.pribevan.xsb.module.service.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pribevan.xsb.R;
import com.pribevan.xsb.listener.OnItemClickListener;
import com.pribevan.xsb.module.service.bean.ServiceListBean;
import com.pribevan.xsb.utils.ImageLoader;

import java.util.List;

/**
 * 定制服务轮播：每页一个服务，点击打开该服务
 */
public class CustomizeServiceAdapter extends PagerAdapter {
    /**
     * Held by reference; getCount reads its size, so changing the list needs notifyDataSetChanged
     * on this adapter.
     */
    private final List<ServiceListBean> services;
    private final OnItemClickListener<ServiceListBean> listener;

    public CustomizeServiceAdapter(List<ServiceListBean> services, OnItemClickListener<ServiceListBean> listener) {
        this.services = services;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return services.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Works because instantiateItem returns the page view itself as the key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        final ServiceListBean service = services.get(position);
        // attachToRoot is false, so the container's layout params are applied but the page is
        // added by hand below.
        View page = LayoutInflater.from(container.getContext()).inflate(R.layout.item_service_page, container, false);
        ((TextView) page.findViewById(R.id.tv_title)).setText(service.getTitle());
        ((TextView) page.findViewById(R.id.tv_summary)).setText(service.getSummary());
        ImageLoader.load(container.getContext(), service.getIconUrl(), (ImageView) page.findViewById(R.id.iv_icon), R.mipmap.pic_default);
        page.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Called without a null check, so the constructor must receive a listener.
                listener.onItemClick(v, position, service);
            }
        });
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes exactly the view that instantiateItem added for this position.
        container.removeView((View) object);
    }
}
