/*
 * Assigns InviteFriendsActivity's six view fields on construction and sets them to null on unbind.
 * The target reference is cleared before the fields, so a second unbind fails instead of silently
 * doing nothing.
 */
package pribevan.com.xsb_vip.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribevan.mvp.widget.TitleView;

import pribevan.com.xsb_vip.R;

/**
 * Wires InviteFriendsActivity's fields to its views; every id is required. The share click is
 * set by the activity itself.
 */
public class InviteFriendsActivity_ViewBinding implements Unbinder {
    private InviteFriendsActivity target;

    @UiThread
    public InviteFriendsActivity_ViewBinding(InviteFriendsActivity target) {
        // This uses the window's decor view as the root. It must be built after the activity's
        // content view is set, or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InviteFriendsActivity_ViewBinding(InviteFriendsActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view is not of the given class; the
        // quoted field name goes into that error.
        target.inviteCode = Utils.findRequiredViewAsType(source, R.id.xsb_invite_friends_invite_code, "field 'inviteCode'", TextView.class);
        target.qrcode = Utils.findRequiredViewAsType(source, R.id.xsb_invite_friends_qrcode, "field 'qrcode'", ImageView.class);
        target.icon = Utils.findRequiredViewAsType(source, R.id.xsb_invite_friends_icon, "field 'icon'", ImageView.class);
        target.share = Utils.findRequiredViewAsType(source, R.id.xsb_invite_friends_share, "field 'share'", TextView.class);
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.xsb_view_title, "field 'titleBar'", TitleView.class);
        target.downLoadTv = Utils.findRequiredViewAsType(source, R.id.xsb_invite_friends_down_load_tv, "field 'downLoadTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InviteFriendsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields, so any later call to unbind hits the check above.
        this.target = null;

        // Nulling the fields stops the activity from holding these views after unbinding.
        target.inviteCode = null;
        target.qrcode = null;
        target.icon = null;
        target.share = null;
        target.titleBar = null;
        target.downLoadTv = null;
    }
}
