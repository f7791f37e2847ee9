/*
 * Drives the avatar screen. It lays out preset drawables in pages of nine per group, then starts
 * the camera, gallery and crop activities with request codes 1, 2 and 3, whose results the screen
 * routes back. The capture Uri is kept between takePhoto and a later cropImage called with null.
 * cropImage sets the shared ImageUtils.avatarFile, which uploadAvatar reads when it is given no
 * Uri, so cropping must come before such an upload. Uploads send the image as Base64, and a
 * successful reply is merged into the stored user.
 */
package com.pribevan.xsb.module.mine.presenter;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;

import com.pribevan.xsb.R;
import com.pribevan.xsb.module.mine.bean.LocalAvatarGroup;
import com.pribevan.xsb.module.mine.bean.LocalAvatarId;
import com.pribevan.xsb.module.mine.bean.LocalAvatarPage;
import com.pribevan.xsb.module.mine.bean.LocalAvatars;
import com.pribevan.xsb.module.mine.bean.UserInfo;
import com.pribevan.xsb.module.mine.request.UploadAvatarRequest;
import com.pribevan.xsb.module.mine.view.AvatarView;
import com.pribevan.xsb.mvp.RequestCallback;
import com.pribevan.xsb.mvp.presenter.BasePresenter;
import com.pribevan.xsb.utils.ImageUtils;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * 头像：预设头像，拍照或相册取图后裁剪，上传。Request codes: 1 camera, 2 album, 3 crop.
 */
public class MineAvatarPresenter extends BasePresenter<AvatarView> {
    /**
     * Presets per page: a group of 12 splits into pages of 9 and 3, and a group of 6 fits on one
     * page of 6.
     */
    private static final int PAGE_SIZE = 9;
    /**
     * The preset avatars, by group.
     */
    private static final int[][] PRESETS = {
            {R.mipmap.avatar_1_01, R.mipmap.avatar_1_02, R.mipmap.avatar_1_03, R.mipmap.avatar_1_04,
                    R.mipmap.avatar_1_05, R.mipmap.avatar_1_06, R.mipmap.avatar_1_07, R.mipmap.avatar_1_08,
                    R.mipmap.avatar_1_09, R.mipmap.avatar_1_10, R.mipmap.avatar_1_11, R.mipmap.avatar_1_12},
            {R.mipmap.avatar_2_01, R.mipmap.avatar_2_02, R.mipmap.avatar_2_03, R.mipmap.avatar_2_04,
                    R.mipmap.avatar_2_05, R.mipmap.avatar_2_06}
    };

    /**
     * Set only by takePhoto, so cropImage with a null uri depends on takePhoto having run on this
     * same presenter.
     */
    private Uri captureUri;

    /**
     * Groups of pages of PAGE_SIZE presets; each preset is named after its drawable.
     */
    public void loadAvatars() {
        // Resources come from casting the view, so the attached view must be an Activity or this
        // throws ClassCastException.
        Resources res = ((Activity) view).getResources();
        LocalAvatars avatars = new LocalAvatars();
        avatars.avatar = new ArrayList<>();
        for (int[] ids : PRESETS) {
            LocalAvatarGroup group = new LocalAvatarGroup();
            group.group = new ArrayList<>();
            // Walks each group in steps of one page; for 12 ids i takes the values 0 and 9.
            for (int i = 0; i < ids.length; i += PAGE_SIZE) {
                LocalAvatarPage page = new LocalAvatarPage();
                page.page = new ArrayList<>();
                // The bound is clipped to the group length, so the last page may be short: with i
                // = 9 of 12 ids, j runs over 9 to 11.
                for (int j = i; j < Math.min(i + PAGE_SIZE, ids.length); j++) {
                    // The entry name is the drawable's resource name, for example avatar_1_01.
                    page.page.add(new LocalAvatarId(ids[j], res.getResourceEntryName(ids[j])));
                }
                group.group.add(page);
            }
            avatars.avatar.add(group);
        }
        view.showAvatars(avatars);
    }

    /**
     * A picked preset needs no cropping: the screen writes it out and uploads it.
     */
    public void submitAvatar(Activity activity) {
        // Goes straight to the crop-success callback with no Uri instead of starting a crop.
        view.onAvatarCropped(true, null);
    }

    public void takePhoto(Activity activity) {
        // The camera writes the full-size photo into a cache file behind a shareable Uri, and that
        // Uri is kept for the crop step.
        captureUri = ImageUtils.shareUri(activity, ImageUtils.cacheFile("capture.jpg"));
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, captureUri);
        // Lets the camera app read and write the output Uri, which belongs to this app.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        try {
            // The photo comes back to the activity's onActivityResult under request code 1.
            activity.startActivityForResult(intent, 1);
        } catch (ActivityNotFoundException e) {
            view.onCameraResult(false, activity.getString(R.string.mine_avatar_no_camera));
        }
    }

    public void pickPhoto(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        try {
            // The chosen image comes back under request code 2.
            activity.startActivityForResult(intent, 2);
        } catch (ActivityNotFoundException e) {
            view.onAlbumResult(false, activity.getString(R.string.mine_avatar_no_album));
        }
    }

    /**
     * The photo just taken.
     */
    public Uri getCaptureUri() {
        return captureUri;
    }

    /**
     * Crops the image (null: the photo just taken) to a square into ImageUtils.avatarFile.
     *
     * @throws ActivityNotFoundException when no crop program is there
     */
    public void cropImage(Activity activity, Uri uri) {
        // A new output file is assigned on each crop, so a later uploadAvatar with a null uri
        // reads this crop's result.
        ImageUtils.avatarFile = ImageUtils.cacheFile("avatar.jpg");
        Intent intent = new Intent("com.android.camera.action.CROP");
        // A null uri crops the photo saved by takePhoto; otherwise the given image, such as a
        // gallery pick, is cropped.
        intent.setDataAndType(uri == null ? captureUri : uri, "image/*");
        intent.putExtra("crop", "true");
        // A 1:1 aspect ratio with 300 by 300 output gives a square avatar.
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        // With return-data false the cropper writes to EXTRA_OUTPUT instead of returning a bitmap
        // in the result intent.
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, ImageUtils.shareUri(activity, ImageUtils.avatarFile));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // The crop result comes back under request code 3.
        activity.startActivityForResult(intent, 3);
    }

    /**
     * Uploads the image at uri, or ImageUtils.avatarFile when uri is null; the new avatar becomes
     * the user's.
     */
    public void uploadAvatar(Activity activity, Uri uri, final String actionName, boolean preset) {
        byte[] image;
        // A content Uri is read through the ContentResolver and the crop output straight from its
        // file; try-with-resources closes the stream on every path.
        try (InputStream in = uri != null ? activity.getContentResolver().openInputStream(uri) : new FileInputStream(ImageUtils.avatarFile)) {
            image = readAll(in);
        } catch (IOException | RuntimeException e) {
            view.onAvatarUploaded(actionName, false, activity.getString(R.string.photo_create_error));
            return;
        }
        // The whole image goes as one Base64 string without line breaks, about a third larger than
        // the raw bytes.
        execute(getApi().uploadAvatar(new UploadAvatarRequest(Base64.encodeToString(image, Base64.NO_WRAP))), new RequestCallback<UserInfo>() {
            @Override
            public void onSuccess(UserInfo info, int code) {
                // The returned user is merged into the stored one before the view is told, so a
                // screen reading the stored user sees the new icon.
                MinePresenter.keep(info);
                // actionName is passed back unchanged so the screen can tell which action
                // finished.
                view.onAvatarUploaded(actionName, true, info.resultMsg);
            }

            @Override
            public void onError(String msg, int code) {
                view.onAvatarUploaded(actionName, false, msg);
            }
        });
    }

    /**
     * Copies the stream in 8 KiB chunks until read stops returning bytes; the caller keeps
     * ownership of the stream and closes it.
     */
    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
