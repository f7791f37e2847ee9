/*
 * Title bar built from an inflated layout. The constructor finds the child views and registers
 * this view as their click listener, and onClick sends each tap to the matching method of one
 * OnTitleClickListener. Getters hand out the child views so callers can change them. The
 * right-hand text view is created only on the first setRightText call and is then reused.
 */
package com.pribevan.xsb.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pribevan.xsb.R;

/**
 * 标题栏：左侧返回图标和默认隐藏的关闭按钮，居中标题，右侧两个图标。
 * Clicks go to the OnTitleClickListener (the base activity).
 */
public class TitleView extends FrameLayout implements View.OnClickListener {
    private ImageView leftImg;
    private View leftTwo;
    private TextView titleText;
    private ImageView rightOne;
    private ImageView rightTwo;
    private TextView rightText;
    private OnTitleClickListener listener;

    public TitleView(Context context) {
        this(context, null);
    }

    public TitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this view as the root makes the layout's views children of this
        // FrameLayout, so the lookups below find them.
        LayoutInflater.from(context).inflate(R.layout.layout_title_view, this);
        leftImg = findViewById(R.id.img_title_left);
        leftTwo = findViewById(R.id.tv_title_left_two);
        titleText = findViewById(R.id.tv_title_text);
        rightOne = findViewById(R.id.img_title_right_one);
        rightTwo = findViewById(R.id.img_title_right_two);
        // The title text gets no click listener, so taps on it reach no callback.
        leftImg.setOnClickListener(this);
        leftTwo.setOnClickListener(this);
        rightOne.setOnClickListener(this);
        rightTwo.setOnClickListener(this);
    }

    public void setOnTitleClickListener(OnTitleClickListener listener) {
        this.listener = listener;
    }

    /**
     * Changes only the text; the layout decides the title's position.
     */
    public void setTitle(String title) {
        titleText.setText(title);
    }

    /**
     * Returns the text as shown, which is empty if no title has been set.
     */
    public String getTitle() {
        return titleText.getText().toString();
    }

    public void setLeftIcon(int resId) {
        leftImg.setImageResource(resId);
    }

    /**
     * @return the back image; its parent is a LinearLayout
     */
    public ImageView getLeftImg() {
        return leftImg;
    }

    /**
     * @return the close button next to the back image, GONE by default
     */
    public View getLeftTwo() {
        return leftTwo;
    }

    /**
     * @return the rightmost image; its parent is a RelativeLayout
     */
    public ImageView getRightOne() {
        return rightOne;
    }

    /**
     * @return the image left of getRightOne(); its parent is a RelativeLayout
     */
    public ImageView getRightTwo() {
        return rightTwo;
    }

    /**
     * Shows the text at the right end, over getRightOne() (0: none); a tap on it goes to
     * onRightOneClick.
     */
    public void setRightText(int resId) {
        // Built only once; later calls only change its text and visibility.
        if (rightText == null) {
            rightText = new TextView(getContext());
            rightText.setGravity(Gravity.CENTER);
            // Copies the title's colour state list so the right text matches the title in every
            // state.
            rightText.setTextColor(titleText.getTextColors());
            // Uses leftTwo's right padding for both sides, so it follows whatever the layout gives
            // that button.
            rightText.setPadding(leftTwo.getPaddingRight(), 0, leftTwo.getPaddingRight(), 0);
            rightText.setOnClickListener(this);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            // Only the RelativeLayout rule is set, so the view is placed at the right edge of
            // rightOne's parent and does not push rightOne aside.
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            ((ViewGroup) rightOne.getParent()).addView(rightText, params);
        }
        // A resId of 0 hides the text and empties it; any other id shows it.
        rightText.setVisibility(resId == 0 ? GONE : VISIBLE);
        rightText.setText(resId == 0 ? "" : getResources().getText(resId));
    }

    @Override
    public void onClick(View v) {
        // With no listener set, every tap is ignored.
        if (listener == null) {
            return;
        }
        if (v == leftImg) {
            listener.onLeftClick(v);
        } else if (v == leftTwo) {
            listener.onLeftTwoClick(v);
        } else if (v == rightOne || v == rightText) {
            listener.onRightOneClick(v);
        } else if (v == rightTwo) {
            listener.onRightTwoClick(v);
        }
    }

    /**
     * Every method must be implemented, including for buttons a screen does not use.
     */
    public interface OnTitleClickListener {
        void onLeftClick(View v);

        void onLeftTwoClick(View v);

        void onRightOneClick(View v);

        void onRightTwoClick(View v);
    }
}
