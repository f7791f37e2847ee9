/*
 * Photo-gallery mode of the news detail screen, built on NewsDetailActivity. initViews passes on
 * the NewsBean injected from the intent, recolours the title, progress and error layers dark,
 * shows progress and starts the load. When the detail arrives, bindDetail fills a pager with one
 * PhotoView per attached photo and keeps a caption "n/total  description" in step with the
 * selected page. Tapping a photo fades the title bar, caption, scroll area and bottom bar out or
 * back in, with controlsVisible recording which way the next tap goes. showNewsDetail and
 * showMessage both hide the progress layer, and an error is drawn into fl_error by the presenter.
 */
package com.pribevan.xsb.module.news;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.pribevan.xsb.R;
import com.pribevan.xsb.base.adapter.BaseBannerAdapter;
import com.pribevan.xsb.module.news.bean.NewsBean;
import com.pribevan.xsb.module.news.bean.NewsPhoto;
import com.pribevan.xsb.module.news.detail.NewsDetailPresenter;
import com.pribevan.xsb.module.news.response.NewsDetailResponse;
import com.pribevan.xsb.utils.ImageLoader;
import com.pribevan.xsb.utils.StringUtils;
import com.pribevan.xsb.utils.ViewUtils;
import com.pribevan.xsb.view.MyViewPager;
import com.pribevan.xsb.view.RectProgressView;
import com.pribevan.xsb.view.RoundTextView;
import com.pribevan.xsb.view.ViewDragHelperView;
import uk.co.senab.photoview.PhotoViewAttacher.OnPhotoTapListener;
import uk.co.senab.photoview.PhotoView;

import java.util.List;

/**
 * 新闻详情 图片模式
 */
@Route(path = "/NewsDetail_PhotoActivity/NewsDetail_PhotoActivity")
public class NewsDetail_PhotoActivity extends NewsDetailActivity {
    @Override
    public int getLayoutId() {
        setWrapContent(true);
        return R.layout.activity_layout_news_detail_photo;
    }

    /**
     * Filled by the generated Autowired class from the "bean" Parcelable extra, and null when the
     * launcher sends none.
     */
    @Autowired
    public NewsBean routedNewsBean;
    @BindView(R.id.title_layout)
    View title_layout;
    @BindView(R.id.tv_newsTitle)
    TextView tv_newsTitle;
    @BindView(R.id.ll_content)
    LinearLayout ll_content;
    @BindView(R.id.sl_content)
    ScrollView sl_content;
    @BindView(R.id.vdv_drag)
    ViewDragHelperView vdv_drag;
    @BindView(R.id.vp_image)
    MyViewPager vp_image;
    /**
     * The response's attachInfo list; stays null until bindDetail accepts a non-empty list, and
     * both the page listener and the adapter index into it.
     */
    List<NewsPhoto> photos;
    @BindView(R.id.fl_error)
    FrameLayout fl_error;
    @BindView(R.id.fl_progress)
    FrameLayout fl_progress;
    @BindView(R.id.rpv_progress)
    RectProgressView rpv_progress;
    @BindView(R.id.img_error)
    ImageView img_error;
    @BindView(R.id.tv_errorMsg)
    TextView tv_errorMsg;
    @BindView(R.id.rtv_reload)
    RoundTextView rtv_reload;
    @BindView(R.id.view_bg)
    View view_bg;

    @Override
    public void initViews() {
        // Order matters: the bean is handed over, views are styled, then progress is shown just
        // before loadDetail so the spinner covers the whole fetch until showNewsDetail or
        // showMessage hides it.
        setNewsBean(routedNewsBean);
        setTitle(null, 0, 0);
        title_layout.setBackgroundColor(ViewUtils.getColorById(R.color.black));
        fl_progress.setBackgroundColor(ViewUtils.getColorById(R.color.black));
        fl_error.setBackgroundColor(ViewUtils.getColorById(R.color.black));
        tv_errorMsg.setTextColor(ViewUtils.getColorById(R.color.c_777777));
        rtv_reload.setTextColor(ViewUtils.getColorById(R.color.c_777777));
        rtv_reload.setRoundBg(ViewUtils.getColorById(R.color.mine_favorite_153_153_153));
        initBottomBar();
        showProgress();
        loadDetail();
    }

    @Override
    protected void initBottomBar() {
        // The base setup runs first, and its look is then overridden with the dark palette this
        // mode uses.
        super.initBottomBar();
        bottomLayout.setVisibility(View.VISIBLE);
        bottomLayout.setBackgroundColor(ViewUtils.getColorById(R.color.black));
        commentButton.setRoundBg(ViewUtils.getColorById(R.color.c_a37efefef));
        commentButton.setTextColor(ViewUtils.getColorById(R.color.c_a9a9a9));
        img_error.setImageResource(R.mipmap.pic_newsdetail_loaderror);
        fl_error.setBackgroundColor(ViewUtils.getColorById(R.color.black));
        tv_errorMsg.setTextColor(ViewUtils.getColorById(R.color.c_777777));
        fl_progress.setBackgroundColor(ViewUtils.getColorById(R.color.black));
        // ARGB value: alpha 0x90 over black, giving a semi-transparent sweep.
        rpv_progress.setSweepColor(0x90000000);
    }

    @Override
    protected void bindDetail(NewsDetailResponse response) {
        super.bindDetail(response);
        // Photos are bound only when no reload is pending and at least one photo came back;
        // otherwise the pager stays empty and photos stays null. E.g. three photos give the
        // caption "1/3  " plus the first description.
        if (!needReload && response != null && response.attachInfo != null && response.attachInfo.size() != 0) {
            photos = response.attachInfo;
            // Set by hand because onPageSelected is not called for the page shown initially.
            tv_newsTitle.setText(formatTitle(0, photos.size(), photos.get(0).description));
            vp_image.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    // contentView's intercept flag is set on the first page and cleared on every
                    // other page.
                    if (position == 0) {
                        contentView.setIntercept(true);
                    } else {
                        contentView.setIntercept(false);
                    }
                    NewsPhoto photo = photos.get(position);
                    // Scrolls the caption area back to the top so a long previous description does
                    // not leave the new one scrolled.
                    sl_content.scrollTo(0,0);
                    tv_newsTitle.setText(formatTitle(position, photos.size(), photo.description));
                }
            });
            vp_image.setAdapter(new BaseBannerAdapter<NewsPhoto>(photos) {
                @Override
                public View createItem(NewsPhoto photo, int position) {
                    // Pages are built in code; MATCH_PARENT makes each photo fill its page.
                    PhotoView photoView = new PhotoView(NewsDetail_PhotoActivity.this);
                    photoView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    ImageLoader.load(NewsDetail_PhotoActivity.this, photo.filePath, photoView, R.mipmap.pic_default_news_photo);
                    photoView.setOnPhotoTapListener(new OnPhotoTapListener() {
                        @Override
                        public void onPhotoTap(View imageView, float x, float y) {
                            AlphaAnimation animation;
                            // Fades from opaque to clear when controls are shown, or the reverse,
                            // over 200 ms; setFillAfter keeps the final alpha so the views do not
                            // snap back when the animation ends.
                            if (controlsVisible) {
                                animation = new AlphaAnimation(1.0f, 0.0f);
                            } else {
                                animation = new AlphaAnimation(0.0f, 1.0f);
                            }
                            animation.setFillAfter(true);
                            animation.setDuration(200);
                            // Null checks let a tap that arrives after unbind has cleared the
                            // fields do nothing instead of crashing.
                            if (tv_newsTitle != null)
                                tv_newsTitle.startAnimation(animation);
                            if (sl_content != null)
                                sl_content.startAnimation(animation);
                            if (title_layout != null)
                                title_layout.startAnimation(animation);
                            if (bottomLayout != null)
                                bottomLayout.startAnimation(animation);
                            // Flipped after the animations start, so the next tap runs the
                            // opposite fade.
                            controlsVisible = !controlsVisible;
                        }
                    });
                    return photoView;
                }
            });
            // The drag container is configured with the background, title bar and content block as
            // companions; the line below also makes the pager's great-grandparent background
            // transparent (colour 0).
            vdv_drag.setIsReleasedFinish(true);
            vdv_drag.setOtherView(view_bg, title_layout, ll_content);
            ((View) vp_image.getParent().getParent().getParent()).setBackgroundColor(0);
        }
    }

    public String formatTitle(int currPosition, int all, String title) {
        // The position is zero-based, hence +1: formatTitle(1, 5, "Harbour") gives "2/5  Harbour".
        return StringUtils.concat(new String[]{String.valueOf(currPosition + 1), "/" + String.valueOf(all), "  ", title});
    }

    /**
     * Starts true because the title bar, caption and bottom bar are visible when the screen opens.
     */
    boolean controlsVisible = true;

    @Override
    public void showNewsDetail(NewsDetailResponse response) {
        // Progress is hidden before the base class shows the content, so the spinner layer never
        // covers the loaded detail.
        hideProgress();
        super.showNewsDetail(response);
    }

    @Override
    public void showMessage(String msg, int code) {
        // Progress is hidden, the presenter (cast to NewsDetailPresenter, which must be the type
        // the base creates) renders the error state into fl_error, and then the base class handles
        // the message.
        hideProgress();
        ((NewsDetailPresenter) getPresenter()).showWebError(code, fl_error, msg);
        super.showMessage(msg, code);
    }

    /**
     * Starting the spinner together with showing its layer keeps its animation tied to visibility;
     * hideProgress stops both.
     */
    public void showProgress() {
        rpv_progress.start();
        fl_progress.setVisibility(View.VISIBLE);
    }

    public void hideProgress() {
        rpv_progress.stop();
        fl_progress.setVisibility(View.GONE);
    }
}
