/*
 * Full-screen image viewer. It reads a Uri from the "uri" extra, finishes at once if there is
 * none, and otherwise loads the image with Glide into a zoomable PhotoView. When the boolean extra
 * "menu" is true, a confirm and cancel menu appears. Confirm returns RESULT_OK with the starting
 * intent as data, so the caller gets its own extras back, including "uri". Cancel returns
 * RESULT_CANCELED with no data. The screen has no presenter.
 */
package com.pribevan.xsb.module.mine;

import android.app.Activity;
import android.net.Uri;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.pribevan.xsb.R;
import com.pribevan.xsb.base.BaseMvpActivity;
import com.pribevan.xsb.mvp.presenter.BasePresenter;
import com.pribevan.xsb.utils.WMUtils;
import uk.co.senab.photoview.PhotoView;

/**
 * description: 图片查看
 */
@Route(path = "/module/mine/PhotoActivity")
public class PhotoActivity extends BaseMvpActivity {

    @BindView(R.id.iv_photo)
    PhotoView mPhotoView;
    @BindView(R.id.ll_menu)
    View mMenu;
    @BindView(R.id.tv_confirm)
    View mConfirm;
    @BindView(R.id.tv_cancel)
    View mCancel;

    @Override
    public BasePresenter createPresenter() {
        // This screen has no presenter, so it returns null.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_photo;
    }

    @Override
    public void initViews() {
        loadImage();
    }

    private void loadImage() {
        Uri imageUri = getIntent().getParcelableExtra("uri");
        if (imageUri == null) {
            finish();
            // Returning here keeps Glide from being called with a null Uri.
            return;
        }
        // DiskCacheStrategy.SOURCE caches the original data on disk, fitCenter scales the whole
        // image to fit the view, and alpha_in is played when the image appears.
        Glide.with(this)
                .load(imageUri)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .fitCenter()
                .animate(R.anim.alpha_in)
                .into(mPhotoView);
        //显示菜单
        if (getIntent().getBooleanExtra("menu", false)) {
            mMenu.setVisibility(View.VISIBLE);
            mConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Sends back the starting intent, so the caller can read which image was
                    // confirmed.
                    setResult(Activity.RESULT_OK, getIntent());
                    finish();
                }
            });
            mCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setResult(Activity.RESULT_CANCELED);
                    finish();
                }
            });
        }
    }

    @Override
    public WMUtils.EvenMsg getPageEvent() {
        // This screen reports no page event.
        return null;
    }
}
