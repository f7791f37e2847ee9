/*
 * Full-screen image viewer that reads a list of image URLs and a start index from the launching
 * intent and shows them in a pager with one zoomable PhotoView per page. A single tap on any image
 * closes the activity. The drag container around the pager is configured with the background view
 * as its companion. No presenter is created, so the screen works without the MVP layer.
 */
package com.pribevan.xsb.module.news;

import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pribevan.xsb.R;
import com.pribevan.xsb.base.BaseMvpActivity;
import com.pribevan.xsb.base.adapter.BaseBannerAdapter;
import com.pribevan.xsb.mvp.presenter.BasePresenter;
import com.pribevan.xsb.utils.LogUtils;
import com.pribevan.xsb.utils.Router;
import com.pribevan.xsb.utils.WMUtils;
import com.pribevan.xsb.view.MyViewPager;
import com.pribevan.xsb.view.ViewDragHelperView;
import uk.co.senab.photoview.PhotoViewAttacher.OnViewTapListener;
import uk.co.senab.photoview.PhotoView;

import java.util.ArrayList;

/**
 * 新闻图片查看
 */
@Route(path = "/NewsDetailImageActivity/NewsDetailImageActivity")
public class NewsDetailImageActivity extends BaseMvpActivity {
    @BindView(R.id.vv_content)
    ViewDragHelperView vv_content;
    @BindView(R.id.view_bg)
    View view_bg;
    @BindView(R.id.vp_newsDetail)
    MyViewPager vp_newsDetail;
    ArrayList imageUrls;
    int currentIndex = 0;

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_newsdetail_photo;
    }

    @Override
    public void initViews() {
        // If the launcher passes no URL list, getStringArrayListExtra yields null and that null
        // goes straight to the adapter; a missing index defaults to the first image.
        imageUrls = getIntent().getStringArrayListExtra(Router.EXTRA_URLS);
        currentIndex = getIntent().getIntExtra(Router.EXTRA_INDEX, 0);
        LogUtils.d("-----------initViewEvent------index----->" + currentIndex);
        vp_newsDetail.setAdapter(new BaseBannerAdapter<String>(imageUrls, R.layout.item_image) {
            @Override
            public void bindItem(View view, String imagePath, int position) {
                // The cast requires the root of item_image to be a PhotoView; any other root type
                // throws ClassCastException when a page is bound.
                PhotoView photoView = (PhotoView) view;
                loadImage(NewsDetailImageActivity.this, photoView, imagePath, R.mipmap.pic_default);
                // 设置点击事件
                photoView.setOnViewTapListener(new OnViewTapListener() {
                    @Override
                    public void onViewTap(View view, float x, float y) {
                        finish();
                    }
                });
            }
        });
        vv_content.setIsReleasedFinish(true);
        vv_content.setOtherView(view_bg);
        // Applied after setAdapter so the pager has pages to select; ViewPager clamps an
        // out-of-range index, e.g. 7 with 3 URLs opens the last image.
        vp_newsDetail.setCurrentItem(currentIndex);
    }

    @Override
    public WMUtils.EvenMsg getPageEvent() {
        return WMUtils.EvenMsg.P_NewsDetail_IMG;
    }
}
