/*
 * Signs the user in for the day as soon as the screen is set up. showCalendar then fills the seven
 * bound text views from the returned SignInCalendarBean.
 */
package com.pribevan.xsb.module.mine;

import android.text.TextUtils;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pribevan.xsb.R;
import com.pribevan.xsb.base.BaseMvpActivity;
import com.pribevan.xsb.module.mine.bean.SignInCalendarBean;
import com.pribevan.xsb.module.mine.presenter.SignInPresenter;

import butterknife.BindView;

/**
 * 签到：打开即签到今天，显示签到日历（日期、星期、农历、宜忌）、连续签到天数与提示
 */
@Route(path = "/SignInActivity/SignInActivity", extras = 1)
public class SignInActivity extends BaseMvpActivity<SignInPresenter> {
    @BindView(R.id.tv_sign_day)
    TextView mDayTv;
    @BindView(R.id.tv_sign_date)
    TextView mDateTv;
    @BindView(R.id.tv_sign_lunar)
    TextView mLunarTv;
    @BindView(R.id.tv_sign_suits)
    TextView mSuitsTv;
    @BindView(R.id.tv_sign_avoids)
    TextView mAvoidsTv;
    @BindView(R.id.tv_sign_serial_days)
    TextView mSerialDaysTv;
    @BindView(R.id.tv_sign_tip)
    TextView mTipTv;

    @Override
    public SignInPresenter createPresenter() {
        return new SignInPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sign_in;
    }

    @Override
    public void initViews() {
        setTitle(R.string.mine_sign_in);
        // The sign-in request is sent each time the screen is set up.
        getPresenter().signIn();
    }

    public void showCalendar(SignInCalendarBean bean) {
        // bean and its signCommonInfo must be non-null, and suits and avoids must be non-null
        // lists, because each is used directly.
        SignInCalendarBean.SignCommonInfo info = bean.signCommonInfo;
        mDayTv.setText(info.day);
        mDateTv.setText(info.date + " " + info.weekday);
        mLunarTv.setText(info.lunarYear + " " + info.lunar);
        // Joins the entries with single spaces, so [a, b] becomes "a b", and an empty list gives
        // an empty line.
        mSuitsTv.setText(TextUtils.join(" ", info.suits));
        mAvoidsTv.setText(TextUtils.join(" ", info.avoids));
        mSerialDaysTv.setText(getString(R.string.mine_sign_in_serial_days, bean.serialdays));
        mTipTv.setText(bean.signtip);
    }
}
