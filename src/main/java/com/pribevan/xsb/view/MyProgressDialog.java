package com.pribevan.xsb.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.pribevan.xsb.R;

/**
 * Settings are read only in onCreate, which runs on the first show. Setters called after that take
 * no effect.
 */
public class MyProgressDialog extends Dialog {

	private int color;
	/**
	 * Passed to BackgroundLayout as is.
	 */
	private float cornerRadius; //default 4
	/**
	 * Stays 0 unless set, so FLAG_DIM_BEHIND darkens nothing by default.
	 */
	private float dimAmount = 0f;
	private String label;
	private String detailsLabel;
	private boolean cancelable;

	/**
	 * Construct an instance of MyProgressDialog with default styling.
	 *
	 * @param context The context to use (usually an Activity instance)
	 */
	public MyProgressDialog(@NonNull Context context) {
		super(context);
		color = context.getResources().getColor(R.color.my_progress_default_color);
		cornerRadius = 4;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_my_progress);

		final Window window = getWindow();

		// A transparent window lets only the rounded BackgroundLayout show.
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.dimAmount = dimAmount;
		window.setAttributes(lp);

		// Outside touches never cancel. The back key follows cancelable, which defaults to false.
		setCanceledOnTouchOutside(false);
		setCancelable(cancelable);

		updateViews();
	}

	/**
	 * Update views color, texts, corner radius
	 */
	private void updateViews() {
		BackgroundLayout backgroundView = findViewById(R.id.background);
		backgroundView.setBaseColor(color);
		backgroundView.setCornerRadius(cornerRadius);

		//Label, if any
		if (label != null) {
			TextView textView = findViewById(R.id.label);
			textView.setText(label);
			textView.setVisibility(View.VISIBLE);
		}

		//Details Label, if any
		if (detailsLabel != null) {
			TextView detailTextView = findViewById(R.id.details_label);
			detailTextView.setText(detailsLabel);
			detailTextView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Set the dim amount for screen
	 *
	 * @param dimAmount a value between 0 and 1
	 * @return The instance of MyProgressDialog to be able to chain methods
	 */
	public MyProgressDialog setDimAmount(float dimAmount) {
		// Values outside 0 to 1 are ignored, and the previous amount is kept.
		if (dimAmount >= 0.f && dimAmount <= 1.f) {
			this.dimAmount = dimAmount;
		}
		return this;
	}

	/**
	 * Set the progressDialog full color
	 *
	 * @param color a color to be applied on the background
	 * @return The instance of MyProgressDialog to be able to chain methods
	 */
	public MyProgressDialog setColor(int color) {
		this.color = color;
		return this;
	}

	/**
	 * Set the corner radius for our MyProgressDialog
	 *
	 * @param cornerRadius a float value of corner radius
	 * @return The instance of MyProgressDialog to be able to chain methods
	 */
	public MyProgressDialog setCornerRadius(float cornerRadius) {
		this.cornerRadius = cornerRadius;
		return this;
	}

	/**
	 * Set the label to display on our MyProgressDialog
	 *
	 * @param label the text to display
	 * @return The instance of MyProgressDialog to be able to chain methods
	 */
	public MyProgressDialog setLabel(String label) {
		this.label = label;
		return this;
	}

	/**
	 * Set the detail label to display on our MyProgressDialog
	 *
	 * @param detailsLabel the text to display
	 * @return The instance of MyProgressDialog to be able to chain methods
	 */
	public MyProgressDialog setDetailsLabel(String detailsLabel) {
		this.detailsLabel = detailsLabel;
		return this;
	}

	/**
	 * Set if the progress dialog can be cancelable or not
	 *
	 * @param cancelable a boolean to set is progressDialog is cancelable or not
	 * @return The instance of MyProgressDialog to be able to chain methods
	 */
	public MyProgressDialog setBackCancelable(boolean cancelable) {
		this.cancelable = cancelable;
		return this;
	}
}
