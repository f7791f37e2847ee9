/*
 * Fills the invite-friends screen. It encodes the download page URL as a QR code, draws it pixel
 * by pixel into a bitmap and hands that to the activity. It also shows the icon and invitation
 * code of the signed-in user stored in Constants.ServiceSwitchConfig.
 */
package com.xsb.presenter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.pribevan.xsb.constant.Constants;
import com.pribevan.xsb.network.RetrofitManager;
import com.pribevan.xsb.utils.ImageLoader;

import pribevan.com.xsb_vip.R;
import pribevan.com.xsb_vip.activity.InviteFriendsActivity;

/**
 * Invite friends: the signed-in user's invitation code and icon, and the QR code of the app's
 * download page (an H5 page beside the articles on the app's server).
 */
public class FriendPresenter {
    private static final int QR_SIZE = 400;

    public void setQRImage(Activity activity) {
        String url = RetrofitManager.getArticleUrl() + activity.getString(R.string.member_download_url);
        BitMatrix matrix;
        try {
            // On an encoding failure the method returns early, so the activity gets no QR bitmap.
            matrix = new QRCodeWriter().encode(url, BarcodeFormat.QR_CODE, QR_SIZE, QR_SIZE);
        } catch (WriterException e) {
            return;
        }
        int[] pixels = new int[QR_SIZE * QR_SIZE];
        for (int y = 0; y < QR_SIZE; y++) {
            for (int x = 0; x < QR_SIZE; x++) {
                // Fills rows in order: with QR_SIZE 400, module (x=3, y=2) lands at index 2*400+3
                // = 803; set modules become black and all others white.
                pixels[y * QR_SIZE + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        // The activity passed in must be an InviteFriendsActivity, or the cast on the next line
        // throws ClassCastException.
        Bitmap bitmap = Bitmap.createBitmap(pixels, QR_SIZE, QR_SIZE, Bitmap.Config.ARGB_8888);
        ((InviteFriendsActivity) activity).setQrCode(bitmap);
    }

    public void setIcon(Activity activity, ImageView icon) {
        ImageLoader.load(activity, Constants.ServiceSwitchConfig.userInfo.getIconUrl(), icon, R.mipmap.member_icon_default);
    }

    public void setInviteCode(Activity activity, TextView inviteCode) {
        inviteCode.setText(Constants.ServiceSwitchConfig.userInfo.getInvitationCode());
    }
}
