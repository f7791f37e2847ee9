/*
 * Builds a back-cancellable dialog, themed by ServiceDialog, whose only content is an
 * indeterminate ProgressBar; callers show and dismiss it.
 */
package net.lh168.linhaizaixian.custom_views;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

import net.lh168.linhaizaixian.R;

public class LoadingDialog {
	/** A spinner alone, cancelled by the back key. */
	public static Dialog createLoadingDialog(Context context) {
		Dialog dialog = new Dialog(context, R.style.ServiceDialog);
		dialog.setContentView(new ProgressBar(context));
		dialog.setCancelable(true);
		return dialog;
	}
}
