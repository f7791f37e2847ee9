/*
 * Shows a title-less dialog built from the invite-friends layout, with the given share image in
 * its image view and a close view that dismisses it.
 */
package com.xsb.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import pribevan.com.xsb_vip.R;

/**
 * Shows the invitation's share image (which already holds the QR code) with a close button.
 */
public class InviteFriendsDialog extends Dialog {

    public InviteFriendsDialog(Context context, Bitmap qrCode, Bitmap shareImage) {
        super(context);
        // Must come before setContentView, because Android rejects window features requested after
        // the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.member_dialog_invite_friends);
        ((ImageView) findViewById(R.id.xsb_invite_friends_dialog_image)).setImageBitmap(shareImage);
        findViewById(R.id.xsb_invite_friends_dialog_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
