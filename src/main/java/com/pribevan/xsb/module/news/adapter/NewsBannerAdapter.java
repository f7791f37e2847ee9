/*
 * Fills one banner page with an image, a title and an "n/total" pager label. A click on the image
 * records a click event and then calls the banner's turnTo. getCount reports a very large count
 * once there are two or more items, so paging never reaches an end.
 */
package com.pribevan.xsb.module.news.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pribevan.xsb.R;
import com.pribevan.xsb.base.adapter.BaseBannerAdapter;
import com.pribevan.xsb.module.news.bean.NewsBeanBanner;
import com.pribevan.xsb.utils.ImageLoader;
import com.pribevan.xsb.utils.StringUtils;
import com.pribevan.xsb.utils.WMUtils;

import java.util.List;

/**
 * @Description: 新闻轮播图适配器
 */
public class NewsBannerAdapter extends BaseBannerAdapter<NewsBeanBanner> {
    public NewsBannerAdapter(List mDatas, int layoutResId) {
        super(mDatas, layoutResId);
    }

    @Override
    public int getCount() {
        int result = super.getCount();
        // Zero or one item keeps the real count, so a single banner does not page; two or more
        // report Integer.MAX_VALUE instead.
        return result == 0 || result == 1 ? result : Integer.MAX_VALUE;
    }

    @Override
    public void bindItem(View view, final NewsBeanBanner banner, int position) {
        ImageView imageView = view.findViewById(R.id.img_img);
        ImageLoader.load(view.getContext(), banner.imageUrl, imageView, R.mipmap.pic_default);
        TextView tv_title = view.findViewById(R.id.tv_title);
        tv_title.setText(banner.title);
        TextView tv_pager = view.findViewById(R.id.tv_pager);
        // With three items, position 0 shows "1/3". With a single item the label is hidden
        // instead.
        if (mDatas.size() > 1) {
            tv_pager.setText(StringUtils.concat(String.valueOf(position + 1), "/",
                    String.valueOf(mDatas.size())));
        } else {
            tv_pager.setVisibility(View.GONE);
        }
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //足迹记录：点击banner
                WMUtils.recordEvent(WMUtils.EvenMsg.C_news_banner_click
                        .setObjectID(String.valueOf(banner.synMetadataid))
                        .setObjectName(banner.title)
                        .setClassifyID(String.valueOf(banner.synColumnId))
                        .setSelfObjectID(String.valueOf(banner.articleId)));
                // The event is recorded before navigation, using the banner's ids converted with
                // String.valueOf.
                banner.turnTo();
            }
        });
    }
}
