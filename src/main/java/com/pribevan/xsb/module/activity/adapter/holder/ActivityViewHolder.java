/*
 * Renders one activity as a list row: poster, title, follower count with a follow toggle, a top
 * divider and a status badge, all read from one ActivityBean in bindData. Taps on the follower
 * text go to the OnFocusClickListener given at construction, together with the row position.
 * ActivityViewHolder_ViewBinding assigns the view fields. Each bind sets every view again, either
 * directly or by hiding the status layout, so a recycled row shows nothing left over from its
 * previous bean.
 */
package com.pribevan.xsb.module.activity.adapter.holder;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.pribevan.xsb.R;
import com.pribevan.xsb.module.activity.bean.ActivityBean;
import com.pribevan.xsb.module.activity.widget.BaseViewHolder;
import com.pribevan.xsb.utils.ClickUtils;
import com.pribevan.xsb.utils.ImageLoader;

public class ActivityViewHolder extends BaseViewHolder<ActivityBean> {
    @BindView(R.id.iv_activity_img)
    ImageView mActivityImage;

    @BindView(R.id.layout_activity_status)
    LinearLayout mActivityStatusLayout;

    @BindView(R.id.iv_activity_status)
    ImageView mActivityStatusImage;

    @BindView(R.id.tv_activity_status)
    TextView mActivityStatusTextView;

    @BindView(R.id.tv_activity_title)
    TextView mActivityTitleTextView;

    @BindView(R.id.tv_activity_focus)
    TextView mActivityFocusTextView;

    @BindView(R.id.divider)
    View mDivider;

    /**
     * Set once in the constructor and may be null; when null the follower text still takes taps,
     * but they do nothing.
     */
    private OnFocusClickListener focusClickListener;


    public ActivityViewHolder(View itemView, OnFocusClickListener focusClickListener) {
        super(itemView);
        this.focusClickListener = focusClickListener;
    }

    @Override
    public void bindData(ActivityBean data, int position) {
        //活动海报
        ImageLoader.load(getContext(), data.getImageUrl(), mActivityImage, R.mipmap.activity_default_img);

        //活动主题
        mActivityTitleTextView.setText(data.getName());

        //活动关注人数
        mActivityFocusTextView.setText((data.getInterest() > 999 ? "999+" : data.getInterest()) + "人关注");
        //设置活动是否关注
        Drawable focusDrawable = getDrawable(data.getIsInterested() == 0 ? R.mipmap.ic_focus_normal : R.mipmap.ic_focus_selected);
        // setCompoundDrawables draws a drawable only within its bounds, so the intrinsic size is
        // set here first; without it the icon would not show.
        focusDrawable.setBounds(0, 0, focusDrawable.getIntrinsicWidth(), focusDrawable.getIntrinsicHeight());
        mActivityFocusTextView.setSelected(data.getIsInterested() == 1);
        int textInterestedColor = data.getIsInterested() == 0 ? R.color.c_777777 : R.color.c_e74e4e_really;
        mActivityFocusTextView.setTextColor(ContextCompat.getColor(getContext(), textInterestedColor));
        mActivityFocusTextView.setCompoundDrawables(focusDrawable, null, null, null);
        // A fresh listener is set on every bind, so the position it captures is always the one
        // this row was last bound with.
        mActivityFocusTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps that ClickUtils.isFastClick flags are dropped before reaching the
                // listener.
                if (ClickUtils.isFastClick()) return;
                if (focusClickListener != null) {
                    focusClickListener.onFocusClick(view, position);
                }
            }
        });

        //列表分割线
        mDivider.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);

        //活动状态：0预热，1报名中，2未开始，3活动中，4已结束
        mActivityStatusLayout.setVisibility(View.VISIBLE);
        switch (data.getStatus()) {
            case 0:
                mActivityStatusImage.setImageResource(R.mipmap.ic_activity_yure);
                mActivityStatusTextView.setText("预热");
                break;
            case 1:
                mActivityStatusImage.setImageResource(R.mipmap.ic_activity_baoming);
                mActivityStatusTextView.setText("报名中");
                break;
            case 2:
                mActivityStatusImage.setImageResource(R.mipmap.ic_activity_unstart);
                mActivityStatusTextView.setText("未开始");
                break;
            case 3:
                mActivityStatusImage.setImageResource(R.mipmap.ic_activity_huodong);
                mActivityStatusTextView.setText("活动中");
                break;
            case 4:
                mActivityStatusImage.setImageResource(R.mipmap.ic_activity_end);
                mActivityStatusTextView.setText("已结束");
                break;
            // Any status outside 0–4 hides the whole badge. The icon and text keep their old
            // values but are not visible.
            default:
                mActivityStatusLayout.setVisibility(View.GONE);
                break;
        }
    }

    public interface OnFocusClickListener {
        void onFocusClick(View focusView, int position);
    }

}
