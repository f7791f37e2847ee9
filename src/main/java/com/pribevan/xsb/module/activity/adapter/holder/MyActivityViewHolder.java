/*
 * Renders one row of the user's own activity list: poster, title, top divider and status badge,
 * all taken from one ActivityBean. bindData follows the same steps as ActivityViewHolder's but has
 * no follower count and no click handling, so the constructor needs only the item view.
 * MyActivityViewHolder_ViewBinding assigns the view fields; the ids are those of
 * ActivityViewHolder without tv_activity_focus.
 */
package com.pribevan.xsb.module.activity.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.pribevan.xsb.R;
import com.pribevan.xsb.module.activity.bean.ActivityBean;
import com.pribevan.xsb.module.activity.widget.BaseViewHolder;
import com.pribevan.xsb.utils.ImageLoader;

/**
 * 我的活动列表ViewHolder，只涉及到活动状态及展示活动图片、标题的需求
 */
public class MyActivityViewHolder extends BaseViewHolder<ActivityBean> {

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

    @BindView(R.id.divider)
    View mDivider;

    public MyActivityViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(ActivityBean data, int position) {
        //活动海报
        ImageLoader.load(getContext(), data.getImageUrl(), mActivityImage, R.mipmap.activity_default_img);

        //活动主题
        mActivityTitleTextView.setText(data.getName());

        //列表分割线
        mDivider.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);

        //活动状态：0预热，1报名中，2未开始，3活动中，4已结束
        mActivityStatusLayout.setVisibility(View.VISIBLE);
        // For example, status 3 shows ic_activity_huodong with "活动中", while 5 or -1 falls to the
        // default branch and hides the badge.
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
            default://未知活动状态，隐藏活动状态布局
                mActivityStatusLayout.setVisibility(View.GONE);
                break;
        }
    }

}
