/*
 * Connects a MyActivityViewHolder to the views of its row. The constructor looks up six required
 * ids and stores each in its holder field, and unbind clears them again. A missing id or a
 * mismatched view type fails at construction with the field's name in the error. A second unbind
 * throws IllegalStateException.
 */
package com.pribevan.xsb.module.activity.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribevan.xsb.R;

public class MyActivityViewHolder_ViewBinding implements Unbinder {
    /**
     * Null after unbind; this marks the bindings as already cleared.
     */
    private MyActivityViewHolder target;

    @UiThread
    public MyActivityViewHolder_ViewBinding(MyActivityViewHolder target, View source) {
        this.target = target;

        // Checks both that the view is present and that it is an ImageView; the quoted text names
        // the field in the error.
        target.mActivityImage = Utils.findRequiredViewAsType(source, R.id.iv_activity_img, "field 'mActivityImage'", ImageView.class);
        target.mActivityStatusLayout = Utils.findRequiredViewAsType(source, R.id.layout_activity_status, "field 'mActivityStatusLayout'", LinearLayout.class);
        target.mActivityStatusImage = Utils.findRequiredViewAsType(source, R.id.iv_activity_status, "field 'mActivityStatusImage'", ImageView.class);
        target.mActivityStatusTextView = Utils.findRequiredViewAsType(source, R.id.tv_activity_status, "field 'mActivityStatusTextView'", TextView.class);
        target.mActivityTitleTextView = Utils.findRequiredViewAsType(source, R.id.tv_activity_title, "field 'mActivityTitleTextView'", TextView.class);
        // The divider stays a plain View, so only its presence is checked.
        target.mDivider = Utils.findRequiredView(source, R.id.divider, "field 'mDivider'");
    }

    @Override
    @CallSuper
    public void unbind() {
        // Kept in a local so the fields can be nulled after the target reference is dropped.
        MyActivityViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulled first so a repeat call throws above rather than clearing the fields again.
        this.target = null;

        target.mActivityImage = null;
        target.mActivityStatusLayout = null;
        target.mActivityStatusImage = null;
        target.mActivityStatusTextView = null;
        target.mActivityTitleTextView = null;
        target.mDivider = null;
    }
}
