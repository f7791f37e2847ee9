/*
 * Lets the user replace their avatar either with a photo from the camera or album, which is
 * cropped and then uploaded, or with a preset drawable picked from grouped, paged grids. Presets
 * arrive through showAvatars, which builds a horizontal strip of group icons and gives the chosen
 * group's pages to the view pager, with a dot indicator below it. The activity implements
 * AvatarView, whose callbacks handle the camera, album, crop and upload outcomes, while
 * onActivityResult routes each request code back into the presenter. The fields sourceType and
 * selectedAvatar, plus the shared ImageUtils.avatarFile, carry state between these steps, and a
 * successful upload finishes the screen with RESULT_OK.
 */
package com.pribevan.xsb.module.mine;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.annotation.StringRes;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pribevan.xsb.R;
import com.pribevan.xsb.base.BaseMvpActivity;
import com.pribevan.xsb.module.mine.adapter.AvatarPagerAdapter;
import com.pribevan.xsb.module.mine.bean.LocalAvatarGroup;
import com.pribevan.xsb.module.mine.bean.LocalAvatarId;
import com.pribevan.xsb.module.mine.bean.LocalAvatarPage;
import com.pribevan.xsb.module.mine.bean.LocalAvatars;
import com.pribevan.xsb.module.mine.presenter.MineAvatarPresenter;
import com.pribevan.xsb.module.mine.view.AvatarView;
import com.pribevan.xsb.utils.ClickUtils;
import com.pribevan.xsb.utils.DensityUtils;
import com.pribevan.xsb.utils.DialogUtils;
import com.pribevan.xsb.utils.FileUtils;
import com.pribevan.xsb.utils.ImageUtils;
import com.pribevan.xsb.utils.ViewUtils;
import com.pribevan.xsb.utils.WMUtils;
import com.pribevan.xsb.view.MyViewPager;

import java.util.List;

@Route(path = "/module/mine/MineAvatarActivity", extras = 1)
public class MineAvatarActivity extends BaseMvpActivity<MineAvatarPresenter> implements ViewPager.OnPageChangeListener, AvatarPagerAdapter.OnAvatarActionListener, AvatarView {
    @BindView(R.id.vp_avatar)
    MyViewPager mAvatarPager;
    @BindView(R.id.ll_dots)
    LinearLayout mPageDots;
    @BindView(R.id.ll_group)
    LinearLayout mGroupContainer;
    @BindView(R.id.tv_confirm)
    View mSubmit;

    /**
     * Icon of the group currently highlighted in the strip. It is compared by reference, so
     * tapping the highlighted group again changes nothing.
     */
    ImageView selectedView;
    /**
     * Preset last reported by the pager adapter through onAvatarSelected. onAvatarCropped reads
     * its resource id and name, so it must be set before that callback runs.
     */
    LocalAvatarId selectedAvatar;
    /**
     * Label of the photo source last chosen in the sheet, null until one is chosen. It is passed
     * to uploadAvatar as the action name, which lets onAvatarUploaded tell photo uploads from
     * preset uploads.
     */
    String sourceType = null;

    @Override
    public MineAvatarPresenter createPresenter() {
        return new MineAvatarPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_avatar;
    }

    @Override
    public void initViews() {
        // The right-hand camera icon set here is handled by onRightOneClick, which opens the photo
        // source sheet.
        setTitle(getString(R.string.mine_info_avatar), 0, R.mipmap.ic_camera);
        mAvatarPager.addOnPageChangeListener(this);
        // Loading is posted to the pager rather than run directly, because showAvatars divides the
        // pager's height into rows, and that height is still zero before the first layout pass.
        mAvatarPager.post(new Runnable() {
            @Override
            public void run() {
                getPresenter().loadAvatars();
            }
        });
    }

    @Override
    public void onLeftClick(View view) {
        WMUtils.recordEvent(WMUtils.EvenMsg.C_MINE_AVATAR_BACK);
        super.onLeftClick(view);
    }

    @Override
    public void onRightOneClick(View view) {
        // Taps that ClickUtils.isFastClick reports as too quick are dropped, so a burst of taps
        // opens only one sheet.
        if (!ClickUtils.isFastClick()) {
            showChooseDialog();
        }
    }

    @OnClick({R.id.tv_confirm})
    public void onClick(View view) {
        if (!ClickUtils.isFastClick()) {
            switch (view.getId()) {
                case R.id.tv_confirm:
                    // Starts the preset path in the presenter. The avatar that path uses is the
                    // one stored by onAvatarSelected, which is also what enables this button.
                    getPresenter().submitAvatar(this);
                    break;
            }
        }
    }

    // 弹出dialog选择相册或相机
    private void showChooseDialog() {
        // Each option dismisses the sheet before going on.
        final BottomSheetDialog dialog = DialogUtils.showBottomSheetDialog(this, R.layout.dialog_choose_photo);
        dialog.findViewById(R.id.tv_camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtils.isFastClick()) {
                    WMUtils.recordEvent(WMUtils.EvenMsg.C_MINE_AVATAR_CAMERA);
                    dialog.dismiss();
                    // The label is stored before the presenter call, so it is already in place
                    // when the result path later uploads.
                    sourceType = "相机";
                    getPresenter().takePhoto(MineAvatarActivity.this);
                }
            }
        });
        dialog.findViewById(R.id.tv_album).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtils.isFastClick()) {
                    WMUtils.recordEvent(WMUtils.EvenMsg.C_MINE_AVATAR_ALBUM);
                    dialog.dismiss();
                    sourceType = "相册";
                    getPresenter().pickPhoto(MineAvatarActivity.this);
                }
            }
        });
        // Cancel only dismisses the sheet. It records no event and leaves sourceType as it was.
        dialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every case acts only on RESULT_OK, so backing out of the camera, gallery, cropper or
        // fallback screen leaves this screen unchanged.
        switch (requestCode) {
            case 1:
                if (Activity.RESULT_OK == resultCode) {
                    try {
                        // For code 1 the presenter is given no uri (it crops the photo it asked
                        // the camera for). For code 2 it is given the returned one.
                        getPresenter().cropImage(MineAvatarActivity.this, null);
                    } catch (ActivityNotFoundException e) {
                        // 找不到对应的Activity时改用PhotoActivity
                        Intent intent = new Intent(this, PhotoActivity.class);
                        // The fallback screen receives the uri the cropper would have used and
                        // replies under code 4, where its "uri" extra is uploaded.
                        intent.putExtra("menu", true);
                        intent.putExtra("uri", getPresenter().getCaptureUri());
                        startActivityForResult(intent, 4);
                    }
                }
                break;
            case 2:
                if (Activity.RESULT_OK == resultCode) {
                    // A gallery reply with no data uri cannot be cropped, so the user is shown the
                    // photo error instead.
                    if (data != null && data.getData() != null) {
                        try {
                            getPresenter().cropImage(MineAvatarActivity.this, data.getData());
                        } catch (ActivityNotFoundException e) {
                            Intent intent = new Intent(this, PhotoActivity.class);
                            intent.putExtra("menu", true);
                            intent.putExtra("uri", data.getData());
                            startActivityForResult(intent, 4);
                        }
                    } else {
                        showErrorToast(getString(R.string.photo_create_error));
                    }
                }
                break;
            case 3:
                if (Activity.RESULT_OK == resultCode) {
                    // Uploads without a uri, passing the photo source label, so a successful
                    // upload does not record the confirm event.
                    getPresenter().uploadAvatar(this, null, sourceType, false);
                }
                break;
            case 4:
                if (Activity.RESULT_OK == resultCode) {
                    // Expects the PhotoActivity reply to be a non-null Intent carrying the image
                    // under the "uri" extra.
                    Uri uri = data.getParcelableExtra("uri");
                    getPresenter().uploadAvatar(this, uri, sourceType, false);
                }
                break;
            default:
                break;
        }
    }

    /**
     * A resId of 0 shows the loading indicator with no text.
     */
    public void showMessage(@StringRes int resId) {
        showLoading(resId == 0 ? null : getString(resId), false);
    }

    @Override
    public void showAvatars(LocalAvatars localAvatars) {
        // Assumes at least one group and, in every group, at least one page, because the icon
        // lookup and the initial adapter both index element 0.
        List<LocalAvatarGroup> groups = localAvatars.getAvatar();
        mGroupContainer.setMinimumWidth(DensityUtils.getScreenWidth(this));
        mGroupContainer.setGravity(Gravity.CENTER);

        // Three grid rows share the pager height less 15dp. For example, a 915px pager at 3x
        // density gives (915 - 45) / 3 = 290px per row.
        int rowHeight = (mAvatarPager.getHeight() - ViewUtils.dp2px(15.0F)) / 3;

        // 添加group
        for (int i = 0; i < groups.size(); i++) {
            FrameLayout item = new FrameLayout(this);
            // Only the first group starts out highlighted: it gets the background here and a 50dp
            // icon below, while the others get no background and 40dp.
            item.setBackgroundResource(i == 0 ? R.drawable.bg_avatar : 0);
            final ImageView avatarView = new ImageView(this);
            avatarView.setScaleType(ImageView.ScaleType.FIT_XY);
            final int groupIndex = i;

            // The group's icon is the avatar on its first page at the position that page's
            // getIcon() names.
            LocalAvatarPage groupPage = groups.get(i).getGroup().get(0);
            avatarView.setImageResource(groupPage.getPage().get(groupPage.getIcon()).getId());

            final int length = i == 0 ? ViewUtils.dp2px(50.0F) : ViewUtils.dp2px(40.0F);
            FrameLayout.LayoutParams avatarParam = new FrameLayout.LayoutParams(length, length);
            avatarParam.gravity = Gravity.CENTER;

            item.addView(avatarView, avatarParam);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewUtils.dp2px(64.0F), ViewUtils.dp2px(64.0F));
            layoutParams.setMargins(ViewUtils.dp2px(3.0F), 0, ViewUtils.dp2px(3.0F), 0);
            mGroupContainer.addView(item, layoutParams);

            avatarView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Moving the highlight restores the old icon to 40dp with no background, then
                    // enlarges the tapped one to 50dp with the background. After that the pager
                    // gets a fresh adapter for that group and new dots, so the pager starts again
                    // at the group's first page.
                    if (selectedView != avatarView) {
                        if (selectedView != null) {
                            ((FrameLayout) selectedView.getParent()).setBackgroundResource(0);
                            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) selectedView.getLayoutParams();
                            layoutParams.width = ViewUtils.dp2px(40.0F);
                            layoutParams.height = ViewUtils.dp2px(40.0F);
                            selectedView.setLayoutParams(layoutParams);
                        }

                        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) avatarView.getLayoutParams();
                        ((FrameLayout) avatarView.getParent()).setBackgroundResource(R.drawable.bg_avatar);
                        layoutParams.width = ViewUtils.dp2px(50.0F);
                        layoutParams.height = ViewUtils.dp2px(50.0F);
                        avatarView.setLayoutParams(layoutParams);

                        selectedView = avatarView;
                        // rowHeight is captured from showAvatars, so every group uses the height
                        // measured when the strip was built.
                        mAvatarPager.setAdapter(new AvatarPagerAdapter(MineAvatarActivity.this, groups.get(groupIndex).getGroup(), rowHeight, MineAvatarActivity.this));
                        showPageDots(groups.get(groupIndex).getGroup().size());
                    }
                }
            });

            // Matches the initial highlight given by the background and size chosen above.
            if (i == 0) {
                selectedView = avatarView;
            }
        }

        // The first group's pages are shown until another group icon is tapped.
        mAvatarPager.setAdapter(new AvatarPagerAdapter(this, groups.get(0).getGroup(), rowHeight, this));
        showPageDots(groups.get(0).getGroup().size());
    }

    private void showPageDots(int count) {
        // Old dots are always cleared. A single page gets no dots and leaves the tag untouched,
        // while two or more pages get one dot each, with the first enabled.
        mPageDots.removeAllViews();
        if (count > 1) {
            for (int i = 0; i < count; i++) {
                View dot = new View(this);
                dot.setEnabled(i == 0);
                dot.setBackgroundResource(R.drawable.bg_viewpager_dots);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewUtils.dp2px(4.0F), ViewUtils.dp2px(4.0F));
                layoutParams.setMargins(0, 0, ViewUtils.dp2px(5.0F), 0);
                mPageDots.addView(dot, layoutParams);

                if (i == 0) {
                    // The tag holds the index of the enabled dot, so onPageSelected can turn it
                    // off without scanning the children.
                    mPageDots.setTag(0);
                }
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Example: with the tag at 0, selecting page 2 disables dot 0, stores 2 and enables dot 2.
        // Reselecting the same page keeps its dot enabled.
        if (mPageDots.getTag() != null) {
            int lastPosition = (int) mPageDots.getTag();
            if (lastPosition != position) {
                mPageDots.getChildAt(lastPosition).setEnabled(false);
            }
        }
        mPageDots.setTag(position);
        mPageDots.getChildAt(position).setEnabled(true);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onCameraResult(boolean succeed, String msg) {
        // Success needs no action here, because the flow continues through onActivityResult.
        if (!succeed) {
            showErrorToast(msg);
        }
    }

    @Override
    public void onAlbumResult(boolean succeed, String msg) {
        if (!succeed) {
            showErrorToast(msg);
        }
    }

    @Override
    public void onAvatarCropped(boolean succeed, String msg) {
        if (succeed) {
            // Decodes the chosen preset's drawable into a bitmap and saves it as the shared
            // ImageUtils.avatarFile. The upload uses the preset's name as the action name and
            // passes true, where the photo paths pass false.
            ImageUtils.avatarFile = ImageUtils.saveBitmap(BitmapFactory.decodeResource(getResources(), selectedAvatar.getId()), true);
            getPresenter().uploadAvatar(this, null, selectedAvatar.getName(), true);
        } else {
            showErrorToast(msg);
        }
    }

    @Override
    public void onAvatarUploaded(String actionName, boolean succeed, String tipResult) {
        if (succeed) {
            showSuccessToast(tipResult);
            // Any action name other than the two photo source labels means a preset was uploaded,
            // and only that case records the confirm event.
            if (!"相机".equals(actionName) && !"相册".equals(actionName)) {
                WMUtils.recordEvent(WMUtils.EvenMsg.C_MINE_AVATAR_CONFIRM);
            }
            setResult(RESULT_OK);
            finish();
        } else {
            showErrorToast(tipResult);
        }
        // The saved avatar file is deleted after every upload reply, whether it succeeded or
        // failed.
        if (ImageUtils.avatarFile != null) {
            FileUtils.deleteFile(ImageUtils.avatarFile.getAbsolutePath());
        }
    }

    @Override
    public void onAvatarSelected(LocalAvatarId localAvatarId) {
        // The previous preset is unselected only when a different object arrives. Submit is
        // enabled and the selection event is recorded on every call, repeats included.
        if (selectedAvatar != localAvatarId) {
            if (selectedAvatar != null) {
                selectedAvatar.setSelected(false);
            }
            selectedAvatar = localAvatarId;
        }
        mSubmit.setEnabled(true);
        WMUtils.recordEvent(WMUtils.EvenMsg.C_MINE_AVATAR_SELECT.setObjectID(localAvatarId.getName()));
    }

    @Override
    public WMUtils.EvenMsg getPageEvent() {
        return WMUtils.EvenMsg.P_MineAvatar;
    }
}
