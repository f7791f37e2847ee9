/*
 * Drives the profile screen, where a card of user details sits above a scrollable menu and touches
 * on the menu move both. Positions that depend on layout are measured in posted runnables and kept
 * in float fields. The scroll, touch and animation listeners read those fields and all place the
 * card through moveCard. When the menu is at its top or bottom and the finger keeps going, the
 * touch listener drags the menu and card itself, then on release asks the scroll view to animate
 * back, and nestedScrolling blocks touches until that ends. Taps over the card are hit-tested by
 * screen coordinates in onTapAt, and presenter data fills the card in showUserInfo.
 */
package com.pribevan.xsb.module.mine;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.annotation.StringRes;
import android.support.v4.widget.NestedScrollView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pribevan.xsb.R;
import com.pribevan.xsb.base.BaseMvpFragment;
import com.pribevan.xsb.constant.Constants;
import com.pribevan.xsb.module.login.presenter.BindPhonePresenter;
import com.pribevan.xsb.module.mine.presenter.MinePresenter;
import com.pribevan.xsb.module.mine.bean.UserInfo;
import com.pribevan.xsb.module.mine.view.MineView;
import com.pribevan.xsb.module.mine.widget.CustomNestedScrollView;
import com.pribevan.xsb.utils.ClickUtils;
import com.pribevan.xsb.utils.DensityUtils;
import com.pribevan.xsb.utils.ImageLoader;
import com.pribevan.xsb.utils.Router;
import com.pribevan.xsb.utils.ViewUtils;
import com.pribevan.xsb.utils.WMUtils;

public class MineNewFragment extends BaseMvpFragment<MinePresenter> implements MineView {
    @BindView(R.id.iv_message) ImageView mIvMessage;
    @BindView(R.id.sv_menu) CustomNestedScrollView mSvMenu;
    @BindView(R.id.ll_menu) View mMenuList;
    @BindView(R.id.sl_card) View mSlCard;
    @BindView(R.id.rl_card) RelativeLayout mRlCard;
    @BindView(R.id.iv_mine_header) ImageView mIvHeader;
    @BindView(R.id.tv_nick) TextView mTvNick;
    @BindView(R.id.tv_info) TextView mTvInfo;
    @BindView(R.id.tv_grade) TextView mTvGrade;
    @BindView(R.id.tv_grade_name) TextView mTvGradeName;
    @BindView(R.id.tv_points) TextView mTvPoints;
    @BindView(R.id.ll_dog) View mPullDog;
    @BindView(R.id.iv_dog) ImageView mIvDog;

    /**
     * Layout positions in the parent's pixels, filled by the mSlCard post; dragRange is the
     * maximum downward finger travel, and menuScrollRange is the menu's largest scrollY, re-read
     * on every down.
     */
    private float cardTopY, menuTopY, dragRange, menuScrollRange, dogStage1Y, dogStage2Y, cardBottomY;
    /**
     * Gesture state: dragging once the finger passes the touch slop, pullStarted once an
     * overscroll drag has been anchored, nestedScrolling while the return animation runs.
     */
    private boolean dragging, pullStarted, nestedScrolling;
    /**
     * -1 means no anchor; onActionDown sets it only in that state, and only the up/cancel branch
     * and onClick clear it.
     */
    private float touchStartY = -1;

    public MinePresenter createPresenter() {
        return new MinePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine_new;
    }

    @Override
    protected void initViews() {
        final ImageView headerBg = rootView.findViewById(R.id.v_header_bg);

        // Posted so the header has been laid out and has a width, height and drawing cache to
        // read.
        headerBg.post(new Runnable() {
            @Override
            public void run() {
                headerBg.setDrawingCacheEnabled(true);
                // The cache is copied while it is enabled and switched off straight after; the
                // copy is what gets drawn below.
                Bitmap headerCache = Bitmap.createBitmap(headerBg.getDrawingCache());
                headerBg.setDrawingCacheEnabled(false);

                int barHeight = DensityUtils.dp2px(getActivity(), 60);
                // The bar is as wide as the header and 60dp tall, so drawing the whole header copy
                // at 0,0 keeps only its top 60dp and the toolbar image matches the header behind
                // it.
                Bitmap bar = Bitmap.createBitmap(headerBg.getWidth(), barHeight, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bar);
                canvas.drawBitmap(headerCache, 0, 0, null);

                ImageView barView = rootView.findViewById(R.id.iv_toolbar);
                barView.setImageBitmap(bar);

                // The copy is not needed once it has been drawn into the bar.
                headerCache.recycle();

                //如果手机屏幕高度小于等于1920px，背景高度为120dp，否则为220dp
                int height = DensityUtils.getScreenHeight(getActivity());
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) rootView.findViewById(R.id.v_bg).getLayoutParams();
                if(height <= 1920) {
                    params.height = ViewUtils.dp2px(120);
                } else {
                    params.height = ViewUtils.dp2px(220);
                }

                rootView.findViewById(R.id.v_bg).setLayoutParams(params);
            }
        });

        // Posted so getY and the heights are final; until it runs, every field it sets is still 0.
        mSlCard.post(new Runnable() {
            @Override
            public void run() {
                cardTopY = mSlCard.getY();
                menuTopY = mSvMenu.getY();

                // Finger travel that brings the card down to 6dp above the header's bottom,
                // because the card moves dragRatio per pixel of menu travel. Example: header
                // 600px, cardTopY 200 and 6dp = 18px give (600 - 200 - 18) / 0.75 ≈ 509px of
                // finger travel for 382px of card travel.
                dragRange = (headerBg.getHeight() - cardTopY - DensityUtils.dp2px(getContext(), 6)) / dragRatio;
                menuScrollRange = mMenuList.getHeight() - mSvMenu.getHeight();

                // Dog frame thresholds split the header span below the card. With headerSpan 400
                // and cardTopY 200, frame 2 starts at 400 and frame 3 at 520.
                float headerSpan = headerBg.getHeight() - cardTopY;
                dogStage1Y = cardTopY + headerSpan / 2;
                dogStage2Y = cardTopY + headerSpan / 5 * 4;

                cardBottomY = headerSpan + cardTopY;
            }
        });

        mSvMenu.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Normal scrolling slides the card up by three quarters of the scroll: scrollY 100
                // puts it 75px above cardTopY, where moveCard hides the dog.
                moveCard(cardTopY - scrollY * dragRatio);
            }
        });

        mSvMenu.setOnActionListener(new CustomNestedScrollView.ActionListener() {
            @Override
            public void onActionDown(float actionDownY) {
                // An anchor already set in this gesture is kept; the touch listener moves it as
                // the gesture goes on.
                if(touchStartY == -1) {
                    touchStartY = actionDownY;
                }
                // Recomputed on each down so the bottom check in ACTION_MOVE uses the current list
                // height; a list shorter than the view gives 0, which matches scrollY at rest.
                menuScrollRange = mMenuList.getHeight() - mSvMenu.getHeight();
                if(menuScrollRange < 0) {
                    menuScrollRange = 0;
                }
            }

            @Override
            public void onAnimationStart() {
                // While this is true, the touch listener swallows every event.
                nestedScrolling = true;
            }

            @Override
            public void onAnimationUpdate(float value) {
                // Offsets the card from its position at release by dragRatio times each animated
                // value, so it moves in step with the menu.
                moveCard(dragStartCardY + dragRatio * value);
            }

            @Override
            public void onAnimationEnd() {
                nestedScrolling = false;
                // Back to the sentinel so the next upward overscroll captures a fresh start
                // position.
                dragStartCardY = -1;
            }
        });

        // Movement up to the platform touch slop counts as a tap; anything beyond it counts as a
        // drag.
        final int scaledTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        // Caps upward overscroll so the card rises at most 50dp: at density 3 that is 150px of
        // card travel for 200px of finger travel.
        final float dragLimit = DensityUtils.dp2px(getContext(), 50) / dragRatio;

        //菜单滚到顶部或底部后继续拖动时，带动菜单和卡片一起移动
        mSvMenu.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Consuming events while the return animation runs stops the scroll view from
                // scrolling, and stops a new drag from starting mid-animation.
                if(nestedScrolling) {
                    return true;
                }

                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        // A tap is judged from the anchor, only on an up (a cancel is no tap),
                        // and only if the gesture never became a drag.
                        if(event.getAction() == MotionEvent.ACTION_UP && Math.abs(event.getRawY() - touchStartY) <= scaledTouchSlop && !dragging) {
                            onTapAt(event.getRawX(), event.getRawY());
                        } else {
                            if(pullStarted) {
                                // The card's position at release is the base that the animation
                                // callbacks offset from.
                                dragStartCardY = mSlCard.getY();

                                // Exact equality holds only when the downward drag reached its
                                // dragRange clamp, so the pull event is recorded only for a full
                                // pull.
                                if(dragStartCardY == cardTopY + dragRange * dragRatio) {
                                    WMUtils.recordEvent(WMUtils.EvenMsg.C_MINE_PULL);
                                }

                                // Starts the menu's return to its resting Y; the animation
                                // callbacks above carry the card with it.
                                mSvMenu.animateTo(mSvMenu.getY(), menuTopY);
                            }
                        }
                        // Reset on every up or cancel, so the next down starts with no drag and a
                        // fresh anchor.
                        dragging = false;
                        pullStarted = false;
                        touchStartY = -1;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // A drag begins once the finger is more than the slop from the anchor, and
                        // it stays a drag for the rest of the gesture.
                        if(!dragging && Math.abs(event.getRawY() - touchStartY) > scaledTouchSlop) {
                            dragging = true;
                        }

                        if(dragging) {
                            // Pull down while the list is already at its top.
                            if(event.getRawY() > touchStartY && mSvMenu.getScrollY() == 0) {
                                if(!pullStarted) {
                                    // The first overscroll move only re-anchors, so the pull is
                                    // measured from where overscroll began rather than from the
                                    // down point.
                                    touchStartY = event.getRawY();
                                    pullStarted = true;
                                } else {
                                    // Example: a finger 100px below the new anchor moves the menu
                                    // 100px and the card 75px; travel past dragRange is ignored.
                                    float dragY = event.getRawY() - touchStartY;

                                    if(dragY > dragRange) {
                                        dragY = dragRange;
                                    }

                                    mSvMenu.setY(menuTopY + dragY);
                                    moveCard(cardTopY + dragY * dragRatio);
                                }
                                // Consumed so the scroll view does not also act on this move.
                                return true;
                            }
                            else if(event.getRawY() < touchStartY && mSvMenu.getScrollY() == menuScrollRange) {
                                if(!pullStarted) {
                                    touchStartY = event.getRawY();
                                    pullStarted = true;
                                } else {
                                    // The card may already sit above cardTopY after scrolling, so
                                    // its start is captured once and it moves relative to that.
                                    if(dragStartCardY == -1) {
                                        dragStartCardY = mSlCard.getY();
                                    }
                                    float dragY = touchStartY - event.getRawY();
                                    if(dragY > dragLimit) {
                                        dragY = dragLimit;
                                    }

                                    mSvMenu.setY(menuTopY - dragY);
                                    moveCard(dragStartCardY - dragY * dragRatio);
                                }
                                return true;
                            } else if(event.getRawY() == touchStartY) {
                                mSvMenu.setY(menuTopY);
                                moveCard(cardTopY);
                                return true;
                            } else {
                                // Other moves are left to the scroll view, and the anchor follows
                                // the finger so the direction tests above compare against the last
                                // position.
                                touchStartY = event.getRawY();
                            }
                        }
                        break;
                }

                // Unhandled events fall through to the scroll view's own handling.
                return false;
            }
        });
    }

    @Override
    public void showToastRes(@StringRes int strRes) {

    }

    @Override
    public void onResume() {
        super.onResume();

        // A hidden fragment is refreshed by onHiddenChanged when it is shown instead.
        if(!isHidden()) {
            getPresenter().refresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if(mSvMenu != null) {
            // Stops any running return animation so its callbacks stop moving the card.
            mSvMenu.cancelAnimation();
        }
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Refreshes each time the fragment becomes visible, alongside onResume.
        if (!hidden) {
            getPresenter().refresh();
        }
    }

    @OnClick({R.id.tv_settings, R.id.tv_feedback, R.id.tv_market, R.id.tv_reward, R.id.tv_sign, R.id.iv_message})
    public void onClick(View view){
        // Clears the anchor left by the scroll view's down callback, so the next onActionDown
        // records a new one; the touch listener's up branch is the only other place that clears
        // it.
        if(touchStartY != -1) {
            touchStartY = -1;
        }

        // Rapid repeat clicks are dropped before any event is recorded.
        if(ClickUtils.isFastClick()){
            return;
        }
        switch (view.getId()) {
            case R.id.tv_settings:
                WMUtils.recordEvent(WMUtils.EvenMsg.C_MINE_SETTINGS);
                Router.getInstance().navigate("/module/mine/MineSettingsActivity");
                break;
            case R.id.tv_feedback:
                WMUtils.recordEvent(WMUtils.EvenMsg.C_MINE_FEEDBACK);
                Router.getInstance().navigate("/module/mine/MineFeedbackActivity");
                break;
            case R.id.tv_market:
                WMUtils.recordEvent(WMUtils.EvenMsg.C_MINE_MALL);
                // Opens the mall only for a signed-in user with a bound phone. The event is recorded
                // either way.
                if(Router.getInstance().checkLogin(getActivity(), 1001) && BindPhonePresenter.checkBindPhone()){
                    Router.getInstance().navigate("/PointShoppingActivity/PointShoppingActivity");
                }
                break;
            case R.id.tv_reward:
                WMUtils.recordEvent(WMUtils.EvenMsg.C_MINE_TASK);
                Router.getInstance().navigate("/module/mine/MineRewardTaskActivity");
                break;
            case R.id.tv_sign:
                WMUtils.recordEvent(WMUtils.EvenMsg.C_MINE_SIGN);
                Router.getInstance().navigate("/SignInActivity/SignInActivity");
                break;
            case R.id.iv_message:
                // The shared cached user info may be null before any load; the unread count only
                // decides which event is recorded.
                if(Constants.ServiceSwitchConfig.userInfo != null && Constants.ServiceSwitchConfig.userInfo.getUnread() > 0) {
                    WMUtils.recordEvent(WMUtils.EvenMsg.C_MINE_NEW_MESSAGE);
                } else {
                    WMUtils.recordEvent(WMUtils.EvenMsg.C_MINE_MESSAGE);
                }
                Router.getInstance().navigate("/module/mine/MineMessageActivity");
                break;
        }
    }

    @Override
    public void showUserInfo(UserInfo userInfo) {
        // A null user is shown the same way as a signed-out one.
        if(userInfo != null && userInfo.getIsLogin()){
            mIvMessage.setImageResource(userInfo.getUnread() > 0 ? R.mipmap.ic_message_new : R.mipmap.ic_message);
            ImageLoader.load(getActivity(), userInfo.getIconUrl(), mIvHeader, 0);
            mTvNick.setText(userInfo.getNickName());
            mTvInfo.setText(R.string.mine_check);
            rootView.findViewById(R.id.v_arrow).setVisibility(View.VISIBLE);

            // userClass -1 hides both grade views; any other value is shown as "Lv" plus the
            // number, so 3 shows Lv3.
            if(userInfo.getUserClass() != -1){
                mTvGradeName.setText(userInfo.getGradeName());
                mTvGradeName.setVisibility(View.VISIBLE);
                mTvGrade.setText("Lv" + userInfo.getUserClass());
                rootView.findViewById(R.id.ll_grade).setVisibility(View.VISIBLE);
            }else{
                mTvGradeName.setVisibility(View.GONE);
                rootView.findViewById(R.id.ll_grade).setVisibility(View.GONE);
            }
            rootView.findViewById(R.id.tv_no_points).setVisibility(View.GONE);
            rootView.findViewById(R.id.ll_check_points).setVisibility(View.VISIBLE);
            mTvPoints.setText(String.valueOf(userInfo.getTotalPoint()));
            // signed -1 hides the sign-in row; 0 shows the row and the dot; any other value shows
            // the row without the dot.
            rootView.findViewById(R.id.ll_sign).setVisibility(userInfo.getSigned() == -1 ? View.GONE : View.VISIBLE);
            rootView.findViewById(R.id.iv_dot).setVisibility(userInfo.getSigned() == 0 ? View.VISIBLE : View.GONE);
        } else {
            mIvMessage.setImageResource(R.mipmap.ic_message);
            mIvHeader.setImageResource(0);
            mTvNick.setText(R.string.mine_login);
            mTvInfo.setText(R.string.mine_login_hint);
            rootView.findViewById(R.id.v_arrow).setVisibility(View.GONE);
            rootView.findViewById(R.id.ll_grade).setVisibility(View.GONE);
            mTvGradeName.setVisibility(View.GONE);
            rootView.findViewById(R.id.ll_check_points).setVisibility(View.GONE);
            rootView.findViewById(R.id.tv_no_points).setVisibility(View.VISIBLE);
            // For a signed-out user, the sign-in row follows the signStatus service switch.
            rootView.findViewById(R.id.ll_sign).setVisibility(Constants.ServiceSwitchConfig.switchMap.get("signStatus") ? View.VISIBLE : View.GONE);
            rootView.findViewById(R.id.iv_dot).setVisibility(View.GONE);
        }
    }

    /**
     * The only place the card is positioned. The dog shows only while the card is at or below its
     * resting Y, and its frame depends on how far down the card is.
     */
    private void moveCard(float cardY) {
        mSlCard.setY(cardY);

        if(cardY < cardTopY) {
            if(mIvDog.getVisibility() == View.VISIBLE) {
                mIvDog.setVisibility(View.GONE);
            }
        } else {
            if(mIvDog.getVisibility() != View.VISIBLE) {
                mIvDog.setVisibility(View.VISIBLE);
            }
        }

        // With the thresholds above, cardY 450 falls in [400, 520) and shows frame 2; above
        // cardTopY no frame is set because the dog is hidden.
        if(cardY >= cardTopY && cardY < dogStage1Y) {
            mIvDog.setImageResource(R.mipmap.ic_mine_pull_dog_1);
        } else if(cardY >= dogStage1Y && cardY < dogStage2Y) {
            mIvDog.setImageResource(R.mipmap.ic_mine_pull_dog_2);
        } else if(cardY >= dogStage2Y) {
            mIvDog.setImageResource(R.mipmap.ic_mine_pull_dog_3);
        }
    }

    /**
     * -1 means no start position has been captured; it is set at release or when an upward
     * overscroll begins, and cleared when the return animation ends.
     */
    private float dragStartCardY = -1;
    /**
     * Card travel per pixel of menu movement or scroll.
     */
    private float dragRatio = 0.75f;

    /**
     * Checked in this order and the first hit wins, so an earlier id takes the tap where views
     * overlap.
     */
    private int[] hitTestIds = {R.id.iv_mine_header, R.id.tv_nick, R.id.ll_info, R.id.tv_grade_name, R.id.ll_grade, R.id.ll_check_points,
        R.id.ll_comment, R.id.ll_favorite, R.id.ll_activity};

    //按屏幕坐标把点击分发给卡片中第一个命中的子视图
    private void onTapAt(float rawX, float rawY) {
        // Same fast-click guard as onClick.
        if(ClickUtils.isFastClick()) {
            return;
        }

        // Only taps inside the card's screen bounds are dispatched to its children.
        if(isPointInside(mRlCard, rawX, rawY)) {
            for(int resId : hitTestIds) {
                if(isPointInside(rootView.findViewById(resId), rawX, rawY)) {
                    switch (resId) {
                        case R.id.iv_mine_header:
                            WMUtils.recordEvent(WMUtils.EvenMsg.C_MINE_AVATAR);
                            Router.getInstance().navigate("/module/mine/MineInfoActivity");
                            break;
                        case R.id.tv_nick:
                        case R.id.ll_info:
                            if(Constants.ServiceSwitchConfig.userInfo != null && Constants.ServiceSwitchConfig.userInfo.isLogin) {
                                WMUtils.recordEvent(WMUtils.EvenMsg.C_MINE_INFO);
                            } else {
                                WMUtils.recordEvent(WMUtils.EvenMsg.C_MINE_LOGIN);
                            }
                            Router.getInstance().navigate("/module/mine/MineInfoActivity");
                            break;
                        case R.id.tv_grade_name:
                        case R.id.ll_grade:
                            WMUtils.recordEvent(WMUtils.EvenMsg.C_MINE_LEVEL);
                            Router.getInstance().navigate("/module/mine/MineLevelActivity");
                            break;
                        case R.id.ll_check_points:
                            WMUtils.recordEvent(WMUtils.EvenMsg.C_MINE_POINTS);
                            Router.getInstance().navigate("/module/mine/MinePointActivity");
                            break;
                        case R.id.ll_comment:
                            WMUtils.recordEvent(WMUtils.EvenMsg.C_MINE_COMMENT);
                            Router.getInstance().navigate("/module/mine/MineCommentActivity");
                            break;
                        case R.id.ll_favorite:
                            WMUtils.recordEvent(WMUtils.EvenMsg.C_MINE_FAVOURITE);
                            Router.getInstance().navigate("/module/mine/MineFavoriteActivity");
                            break;
                        case R.id.ll_activity:
                            WMUtils.recordEvent(WMUtils.EvenMsg.C_MINE_ACTIVITY);
                            Router.getInstance().navigate("/module/mine/MineActivityActivity");
                            break;
                    }
                    // Stops at the first hit, whatever its id.
                    return;
                }
            }
        }
    }

    private boolean isPointInside(View target, float x, float y) {
        boolean hit = false;

        // Views that are not VISIBLE never count as a hit, so hidden grade or points views let the
        // tap reach later ids.
        if(target.getVisibility() == View.VISIBLE) {
            int[] location = new int[2];
            target.getLocationOnScreen(location);

            int left = location[0];
            int top = location[1];

            // Bounds come from screen location plus measured size, with edges inclusive: left 100
            // and width 50 accept x from 100 to 150.
            int right = left + target.getMeasuredWidth();
            int bottom = top + target.getMeasuredHeight();

            hit = y >= top && y <= bottom && x >= left && x <= right;
        }

        return hit;
    }

    @Override
    public WMUtils.EvenMsg getPageEvent() {
        return WMUtils.EvenMsg.P_MineNewFragment;
    }
}
