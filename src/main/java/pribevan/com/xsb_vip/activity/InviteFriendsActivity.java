/*
 * Shows an invite screen whose invite code, icon and QR image are filled in by the presenter from
 * initView, and offers a share dialog. The first tap on share builds an invisible copy of a dialog
 * layout around the QR bitmap, draws it into a bitmap once it has been laid out, and then opens
 * the dialog with both images. Later taps reuse that bitmap and open the dialog at once. The share
 * image always uses the bitmap last given to setQrCode.
 */
package pribevan.com.xsb_vip.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xsb.dialog.InviteFriendsDialog;
import com.xsb.presenter.FriendPresenter;
import com.pribevan.mvp.BaseActivity;
import com.pribevan.mvp.widget.TitleView;

import pribevan.com.xsb_vip.R;

public class InviteFriendsActivity extends BaseActivity<FriendPresenter> {
    @BindView(R.id.xsb_invite_friends_invite_code)
    TextView inviteCode;
    @BindView(R.id.xsb_invite_friends_qrcode)
    ImageView qrcode;
    @BindView(R.id.xsb_invite_friends_icon)
    ImageView icon;
    @BindView(R.id.xsb_invite_friends_share)
    TextView share;
    @BindView(R.id.xsb_view_title)
    TitleView titleBar;
    @BindView(R.id.xsb_invite_friends_down_load_tv)
    TextView downLoadTv;

    @Override
    public void initView(FriendPresenter presenter) {
        titleBar.setLeftOneImage(R.mipmap.app_navigation_icon_back_dark);
        titleBar.setOnRightClickListener(new TitleView.OnRightClickListener() {
            @Override
            public void onRightClick(View v, int which) {

            }
        });
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                showShareDialog();
            }
        });
        // The app name resource fills the %s, so the label reads 扫码下载 followed by that name.
        String downLoadText = String.format("扫码下载%s",getString(R.string.member_app_name));
        downLoadTv.setText(downLoadText);
        presenter.setQRImage(this);
        presenter.setIcon(this, icon);
        presenter.setInviteCode(this, inviteCode);
    }

    /**
     * Kept so the capture and the dialog can reuse the QR image shown on screen.
     */
    private Bitmap qrCodeBitmap;
    /**
     * Null until the first capture finishes; once set, taps open the dialog directly.
     */
    private Bitmap shareBitmap;
    /**
     * Set when a capture is queued; it is not cleared here.
     */
    private boolean capturing;

    public void setQrCode(Bitmap bitmap) {
        qrCodeBitmap = bitmap;
        qrcode.setImageBitmap(bitmap);
    }

    private void showShareDialog() {
        // With no share image yet, the capture callback opens the dialog itself, so this path
        // returns.
        if (shareBitmap == null) {
            // A tap while the capture is pending opens no second one.
            if (!capturing) {
                preLoadBitmap(qrCodeBitmap);
            }
            return;
        }
        InviteFriendsDialog inviteFriendsDialog = new InviteFriendsDialog(InviteFriendsActivity.this, qrCodeBitmap, shareBitmap);
        inviteFriendsDialog.show();
    }


    //生成分享图后弹出分享对话框
    private void preLoadBitmap(Bitmap qrBitmap) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater == null) {
            return;
        }

        FrameLayout container = new FrameLayout(this);
        container.setBackgroundColor(Color.parseColor("#efefef"));
        inflater.inflate(R.layout.member_dialog_headline, container, true);

        ImageView qrCodeView = container.findViewById(R.id.qrcode);
        // Hidden rather than removed, so the layout keeps its size but the button is left out of
        // the image.
        container.findViewById(R.id.close).setVisibility(View.INVISIBLE);
        qrCodeView.setImageBitmap(qrBitmap);

        final ViewGroup decorView = (ViewGroup) getWindow().getDecorView();
        // Index 0 puts the container beneath the window content: it is laid out and sized but
        // covered from view.
        decorView.addView(container, 0);
        capturing = true;

        // Posting defers the drawing until after layout, so the width and height passed to
        // createBitmap are the measured ones.
        container.post(new Runnable() {
            @Override
            public void run() {
                shareBitmap = Bitmap.createBitmap(container.getWidth(), container.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(shareBitmap);
                container.draw(canvas);
                // The container is detached once drawn; only the bitmap remains.
                decorView.removeView(container);

                InviteFriendsDialog inviteFriendsDialog = new InviteFriendsDialog(InviteFriendsActivity.this, qrBitmap, shareBitmap);
                inviteFriendsDialog.show();
            }
        });
    }

}
