/*
 * Connects an ActivityViewHolder to the views of its row. The constructor finds each id in the
 * source view and stores the view in the matching holder field, and unbind sets those fields back
 * to null. The lookups are required, so a missing id or a view of the wrong type fails at
 * construction with an error that names the field. unbind works once only; a second call throws
 * IllegalStateException.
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

public class ActivityViewHolder_ViewBinding implements Unbinder {
    /**
     * The holder being bound. It becomes null in unbind, and that null is how a repeat unbind is
     * detected.
     */
    private ActivityViewHolder target;

    @UiThread
    public ActivityViewHolder_ViewBinding(ActivityViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType checks both that the view is present and its type. The quoted
        // string appears in the error message if either check fails.
        target.mActivityImage = Utils.findRequiredViewAsType(source, R.id.iv_activity_img, "field 'mActivityImage'", ImageView.class);
        target.mActivityStatusLayout = Utils.findRequiredViewAsType(source, R.id.layout_activity_status, "field 'mActivityStatusLayout'", LinearLayout.class);
        target.mActivityStatusImage = Utils.findRequiredViewAsType(source, R.id.iv_activity_status, "field 'mActivityStatusImage'", ImageView.class);
        target.mActivityStatusTextView = Utils.findRequiredViewAsType(source, R.id.tv_activity_status, "field 'mActivityStatusTextView'", TextView.class);
        target.mActivityTitleTextView = Utils.findRequiredViewAsType(source, R.id.tv_activity_title, "field 'mActivityTitleTextView'", TextView.class);
        target.mActivityFocusTextView = Utils.findRequiredViewAsType(source, R.id.tv_activity_focus, "field 'mActivityFocusTextView'", TextView.class);
        // The divider is used only as a plain View, so it needs a presence check but no type
        // check.
        target.mDivider = Utils.findRequiredView(source, R.id.divider, "field 'mDivider'");
    }

    @Override
    @CallSuper
    public void unbind() {
        // A local copy lets the holder's fields still be cleared after this.target has been set to
        // null.
        ActivityViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields, so any later call fails the check above instead of running
        // again.
        this.target = null;

        target.mActivityImage = null;
        target.mActivityStatusLayout = null;
        target.mActivityStatusImage = null;
        target.mActivityStatusTextView = null;
        target.mActivityTitleTextView = null;
        target.mActivityFocusTextView = null;
        target.mDivider = null;
    }
}
