/*
 * A centered loading dialog with an optional message and a loading animation, which dims the
 * screen behind it to 0.2. The dialog always stays registered as its own dismiss listener, so it
 * can stop the animation on every dismissal. Any listener from a caller is kept in a field and
 * called first. setMessage both sets the text and shows the dialog, starting the animation if it
 * is not already running.
 */
package com.pribevan.xsb.view;

import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatDialog;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.pribevan.xsb.R;

public class ProgressDialog extends AppCompatDialog implements DialogInterface.OnDismissListener {
	private DialogInterface.OnDismissListener dismissListener;
	private TextView messageView;
	private DialogLoadingView loadingView;

	/**
	 * A null message hides the text view. The layout must contain tv_message and img_loading.
	 */
	public ProgressDialog(Context context, String message) {
		this(context, R.style.custom_Progress);
		setContentView(R.layout.dialog_custom_progress);

		messageView = findViewById(R.id.tv_message);
		loadingView = findViewById(R.id.img_loading);

		if (message == null) {
			messageView.setVisibility(View.GONE);
		} else {
			messageView.setVisibility(View.VISIBLE);
			messageView.setText(message);
		}

		//居中，背景遮罩透明度
		getWindow().getAttributes().gravity = Gravity.CENTER;
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.dimAmount = 0.2f;
		getWindow().setAttributes(lp);

		// Goes through the override below, which stores this as dismissListener; onDismiss skips
		// itself to avoid calling itself again.
		setOnDismissListener(this);
	}

	private ProgressDialog(Context context, int theme) {
		super(context, theme);
	}

	/**
	 * This is also the call that shows the dialog. The text view is toggled between visible and
	 * gone, and the animation is restarted only when it is stopped.
	 */
	public ProgressDialog setMessage(String message) {
		if (message == null) {
			if (messageView.getVisibility() == View.VISIBLE) {
				messageView.setVisibility(View.GONE);
			}
		} else {
			if (messageView.getVisibility() == View.GONE) {
				messageView.setVisibility(View.VISIBLE);
			}
			messageView.setText(message);
		}
		if (!loadingView.isRunning()) {
			loadingView.start();
		}

		super.show();
		return this;
	}

	/**
	 * The base class always keeps this dialog as its listener; the caller's listener is only
	 * stored and called from onDismiss. Passing null just drops the caller's listener.
	 */
	@Override
	public void setOnDismissListener(@Nullable DialogInterface.OnDismissListener listener) {
		this.dismissListener = listener;
		super.setOnDismissListener(this);
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		if (dismissListener != null && dismissListener != this) {
			dismissListener.onDismiss(dialog);
		}
		// Runs after the caller's listener, on every dismissal.
		stopLoading();
	}

	/**
	 * 停止loading
	 */
	private void stopLoading() {
		loadingView.stop();
	}
}
