/*
 * Shows the user's level: grade icon and name, the experience needed for the next grade, and an
 * animated progress bar with a balloon that slides along it while counting up. initViews shows a
 * loading indicator and queues loadLevel on the progress bar; the presenter replies with showLevel
 * or showError, and both dismiss the loading. showLevel chooses between a normal layout and a
 * top-level layout and starts animateProgress and animateBalloon, which share one duration and
 * interpolator so the bar and balloon move in step. The running animators are kept in fields so
 * onDestroy can cancel them.
 */
package com.pribevan.xsb.module.mine;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.support.annotation.StringRes;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pribevan.xsb.R;
import com.pribevan.xsb.base.BaseMvpActivity;
import com.pribevan.xsb.module.WebViewH5Activity;
import com.pribevan.xsb.module.mine.presenter.MineLevelPresenter;
import com.pribevan.xsb.module.mine.bean.MyLevel;
import com.pribevan.xsb.module.mine.view.MineLevelView;
import com.pribevan.xsb.module.splash.GetH5URLService;
import com.pribevan.xsb.utils.DensityUtils;
import com.pribevan.xsb.utils.ImageLoader;
import com.pribevan.xsb.utils.Router;
import com.pribevan.xsb.utils.StringUtils;
import com.pribevan.xsb.utils.WMUtils;

/**
 * 我的等级页
 */
@Route(path = "/module/mine/MineLevelActivity", extras = 1)
public class MineLevelActivity extends BaseMvpActivity<MineLevelPresenter> implements MineLevelView {

    @BindView(R.id.iv_grade)
    ImageView mIvGrade;
    @BindView(R.id.tv_grade_name)
    TextView mTvGradeName;
    @BindView(R.id.tv_exp_now)
    TextView mTvExpNow;
    @BindView(R.id.tv_grade_now)
    TextView mTvGradeNow;
    @BindView(R.id.tv_exp_left)
    TextView mTvExpLeft;
    @BindView(R.id.tv_exp_next)
    TextView mTvExpNext;
    @BindView(R.id.tv_grade_next)
    TextView mTvGradeNext;
    @BindView(R.id.tv_grade_top)
    TextView mTvGradeTop;
    @BindView(R.id.tv_exp_balloon)
    TextView mTvExpBalloon;
    @BindView(R.id.pb_percent)
    ProgressBar mProgressBar;
    @BindView(R.id.rl_balloon)
    View mBalloon;

    /**
     * Shared 2000 ms duration for the bar, the balloon position and the counter; changing it for
     * only one of them makes the balloon drift away from the bar's fill edge.
     */
    private final int animDuration = 2000;
    private final TimeInterpolator mInterpolator = new AccelerateDecelerateInterpolator();
    private ValueAnimator mProgressAnimator;
    private AnimatorSet mBalloonAnimator;

    @Override
    public MineLevelPresenter createPresenter() {
        return new MineLevelPresenter();
    }

    @Override public WMUtils.EvenMsg getPageEvent() {
        return WMUtils.EvenMsg.P_MineLeve;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_level;
    }

    @Override
    public void initViews() {
        setTitle(R.string.mine_level_name);
        showLoadingMessage(R.string.loading);
        // showLevel positions the balloon from the bar's width and x, which are only meaningful
        // after layout; the load is queued on the bar rather than called directly.
        mProgressBar.post(new Runnable() {
            @Override
            public void run() {
                getPresenter().loadLevel();
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissLoading();
        // Cancelling stops the update listeners from touching views after destruction; only the
        // most recent progress animator and balloon set are held here.
        if (mProgressAnimator != null) {
            mProgressAnimator.cancel();
        }
        if (mBalloonAnimator != null) {
            mBalloonAnimator.cancel();
        }

    }

    @Override
    public void onLeftClick(View v) {
        WMUtils.recordEvent(WMUtils.EvenMsg.C_MINE_LEVEL_BACK);
        super.onLeftClick(v);
    }

    @OnClick({R.id.tv_gain_exp, R.id.tv_grade_introduction})
    public void onClick(View view) {
        // Experience tasks open by route; the introduction opens a web page whose address
        // GetH5URLService returns for the key grade_KEY.
        switch (view.getId()) {
            case R.id.tv_gain_exp:  //获取经验
                WMUtils.recordEvent(WMUtils.EvenMsg.C_MINE_LEVEL_TASK);
                Router.getInstance().navigate("/module/mine/MineRewardTaskActivity");
                break;
            case R.id.tv_grade_introduction: //等级介绍
                WMUtils.recordEvent(WMUtils.EvenMsg.C_MINE_LEVEL_INTRODUCTION);
                WebViewH5Activity.start(GetH5URLService.getUrl("grade_KEY"), getString(R.string.mine_level_introduction));
                break;
        }
    }

    @Override
    public void showLevel(MyLevel myLevel) {
        dismissLoading();
        ImageLoader.load(this, myLevel.getCurGradeIcon(), mIvGrade, R.mipmap.ic_mine_level);
        mTvGradeName.setText(myLevel.getCurGradeName());
        // Only a value of exactly 1 counts as top level; any other value takes the normal branch.
        boolean isFullLevel =myLevel.getIsFullLevel() == 1;
        int nextTotal = myLevel.getTotalSubExperience();
        int curTotal = myLevel.getCurSubExperience();
        // The start label always shows 0 experience, the left end of the bar.
        mTvExpNow.setText(String.format(getString(R.string.mine_level_experience), 0));
        if (!isFullLevel) {
            mTvGradeNow.setText(String.valueOf(myLevel.getCurGrade()));
            mTvGradeNext.setText(String.valueOf(myLevel.getCurGrade() + 1));
            mTvExpNext.setText(String.format(getString(R.string.mine_level_experience), nextTotal));
            // Remaining experience is the difference: for nextTotal 1000 and curTotal 300 the
            // label gets 700 and the grade curGrade + 1.
            mTvExpLeft.setText(String.format(getString(R.string.mine_level_experience_to_next),nextTotal-curTotal,myLevel.getCurGrade() + 1));
            // The bar's max is the experience span of the current grade, so curTotal 300 of
            // nextTotal 1000 fills 30%.
            mProgressBar.setMax(nextTotal);
            //进度条动画
            animateProgress(0, curTotal);
            // The final value is set before measuring so the balloon is sized for the widest text
            // it will show during the count-up.
            mTvExpBalloon.setText(String.valueOf(curTotal));
            int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            mTvExpBalloon.measure(widthSpec, widthSpec);
            int measuredWidth = mTvExpBalloon.getMeasuredWidth();
            float destX;
            // Width is clamped between the view's min and max: above the min, explicit params with
            // an 18dp height are set and the text is shrunk to fit; otherwise the min width is
            // used for centring.
            if (measuredWidth > mTvExpBalloon.getMinWidth()) {
                if (measuredWidth > mTvExpBalloon.getMaxWidth()) {
                    measuredWidth = mTvExpBalloon.getMaxWidth();
                }
                mTvExpBalloon.setLayoutParams(new RelativeLayout.LayoutParams(measuredWidth, DensityUtils.dp2px(this, 18f)));
                StringUtils.adjustTextSize(mTvExpBalloon, measuredWidth, String.valueOf(curTotal));
            } else {
                measuredWidth = mTvExpBalloon.getMinWidth();
            }
            // Reset to 0 after measuring so the counter animation starts from zero.
            mTvExpBalloon.setText(String.valueOf(0));

            //balloon 动画
            destX = (float) curTotal / nextTotal * mProgressBar.getWidth() + mProgressBar.getX() - measuredWidth / 2f;
            // The balloon is centred on the fill edge: it starts at barX − width/2 and ends at
            // curTotal/nextTotal × barWidth + barX − width/2; with bar x 40, bar width 600,
            // balloon 60 and 300/1000 it moves from 10 to 190.
            animateBalloon(mProgressBar.getX() - measuredWidth / 2f, destX, 0, curTotal);
        } else {
            // Top level: no balloon, the bar is shown full at 100 of 100, the next-grade block is
            // swapped for the top-grade block, and the labels show curGrade − 1 and curGrade.
            mBalloon.setVisibility(View.INVISIBLE);
            mTvGradeNow.setText(String.valueOf(myLevel.getCurGrade() - 1));
            mTvGradeTop.setText(String.valueOf(myLevel.getCurGrade()));
            mTvExpNext.setText(String.format(getString(R.string.mine_level_experience), curTotal));
            mTvExpLeft.setText(R.string.mine_level_top);
            //进度条动画
            mProgressBar.setMax(100);
            animateProgress(0, 100);
            findViewById(R.id.fl_grade_next).setVisibility(View.INVISIBLE);
            findViewById(R.id.ll_grade_top).setVisibility(View.VISIBLE);
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.top_level_flash);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    // The flash image becomes visible only when its animation starts.
                    findViewById(R.id.iv_flash).setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            findViewById(R.id.iv_flash).startAnimation(animation);
        }
    }

    @Override
    public void showError(String message) {
        dismissLoading();
        showToast(message);
    }

    public void showLoadingMessage(@StringRes int messageResId) {
        showLoading(getString(messageResId), false);
    }

    public void animateProgress(int from, int to) {
        // The update listener does the work, writing each interpolated int to the bar as its
        // progress.
        mProgressAnimator = ValueAnimator.ofInt(from, to);
        mProgressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mProgressBar.setProgress((int) animation.getAnimatedValue());
            }
        });

        mProgressAnimator.setDuration(animDuration);
        mProgressAnimator.setInterpolator(mInterpolator);
        mProgressAnimator.setTarget(mProgressBar);
        mProgressAnimator.start();
    }

    public void animateBalloon(float start, float end, int fromExp, int toExp) {
        // Animates only the balloon's x; the balloon is made visible when the movement starts.
        ValueAnimator animator = ValueAnimator.ofFloat(start, end);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mBalloon.setX((float) animation.getAnimatedValue());
            }
        });

        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                mBalloon.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        animator.setDuration(animDuration);
        animator.setInterpolator(mInterpolator);
        animator.setTarget(mBalloon);


        // The second animator counts the balloon text from fromExp to toExp over the same time, so
        // the number shown tracks the balloon's position.
        final ValueAnimator expAnimator = ValueAnimator.ofInt(fromExp, toExp);
        expAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mTvExpBalloon.setText(String.valueOf(expAnimator.getAnimatedValue()));
            }
        });

        expAnimator.setDuration(animDuration);
        expAnimator.setInterpolator(mInterpolator);
        expAnimator.setTarget(mTvExpBalloon);

        // Kept in a field so onDestroy can cancel the position and counter animators together.
        mBalloonAnimator = new AnimatorSet();
        mBalloonAnimator.playTogether(animator, expAnimator);
        mBalloonAnimator.start();
    }

}
