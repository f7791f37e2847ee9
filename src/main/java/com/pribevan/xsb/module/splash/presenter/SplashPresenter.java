/*
 * Drives the splash flow: it loads the cached ad at once, requests a fresh one, and shows
 * whichever is held 1 s later. A shared main-thread Handler runs ShowAdTask at 1 s and JumpTask 4
 * s after each resume, while a CountDownTimer drives the skip label. finishSplash is the single
 * exit point: it cancels both tasks and the timer, optionally navigates to the main screen, then
 * closes the activity. Whichever of the jump task, the countdown, a click or back reaches it first
 * wins. The ad bean is cached in preferences as JSON, so a slow or failed request can still show
 * the previous ad.
 */
package com.pribevan.xsb.module.splash.presenter;

import android.animation.ValueAnimator;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Parcelable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.pribevan.xsb.R;
import com.pribevan.xsb.module.splash.SplashActivity;
import com.pribevan.xsb.module.splash.bean.SplashBean;
import com.pribevan.xsb.mvp.RequestCallback;
import com.pribevan.xsb.mvp.presenter.BasePresenter;
import com.pribevan.xsb.utils.ImageLoader;
import com.pribevan.xsb.utils.PreferenceStore;
import com.pribevan.xsb.utils.Router;
import com.pribevan.xsb.utils.StringUtils;
import com.pribevan.xsb.view.RoundTextView;

import java.util.Locale;

public class SplashPresenter extends BasePresenter<SplashActivity> {
    private static final String SPLASH_CACHE_KEY = "SPLASH_KEY";
    /**
     * Read by SplashActivity for click events; it holds the cached bean until a successful
     * response replaces it.
     */
    public SplashBean splashBean;
    private ImageView adImageView;//广告图片
    private RoundTextView jumpButton;
    private ImageView logoView;
    private RelativeLayout imageContainer; //图片容器
    private Parcelable routeData;
    private CountDownTimer skipTimer;
    private Handler handler;
    private JumpTask jumpTask;
    private ShowAdTask showTask;
    /**
     * Keeps the ad and the logo fade to a single run even if the show task is posted more than
     * once.
     */
    private boolean adShown;

    public SplashPresenter(SplashActivity view) {
        super(view);
        // The no-argument Handler binds to the looper of the thread that builds the presenter,
        // which here is the activity's thread.
        handler = new Handler();
        jumpTask = new JumpTask();
        showTask = new ShowAdTask();
    }

    public void bindViews() {
        logoView = view.findViewById(R.id.img_logo);
        imageContainer = view.findViewById(R.id.rl_image);
        adImageView = view.findViewById(R.id.image_ad);
        jumpButton = view.findViewById(R.id.tv_jump);
    }

    public void loadSplash() {
        // The cached bean is set before the request, so if no response arrives within the 1 s
        // delay, the cached ad is what gets shown.
        splashBean = loadCachedSplash();
        execute(getApi().getSplash(), new RequestCallback<SplashBean>() {
            @Override
            public void onFailure(String msg, int code) {
                // 以下错误码保留缓存，其余清空缓存
                switch (code) {
                    case ERROR_NO_NETWORK:
                    case ERROR_OTHER:
                    case ERROR_TIMEOUT:
                    // Network, timeout, generic and 404 errors keep the cache; any other code
                    // clears it, although the in-memory bean for this launch stays.
                    case 404:
                        break;
                    default:
                        cacheSplash(null);
                        break;
                }
            }

            @Override
            public void onSuccess(SplashBean splashBean, int code) {
                // The server's countdown is overwritten with 3 s before the bean is shown or
                // cached.
                splashBean.remainTime = 3;
                SplashPresenter.this.splashBean = splashBean;
                cacheSplash(splashBean);
            }
        });
        handler.postDelayed(showTask, 1000);
    }

    private void showAdOnce() {
        if (!adShown) {
            adShown = true;
            // Both the image fade-in and the logo fade-out take 500 ms.
            showAdImage(splashBean, 500);
            fadeOutLogo(500);
        }
    }

    public void scheduleJump() {
        // 4000 ms is the 1 s show delay plus a 3 s countdown, so JumpTask usually fires before the
        // countdown's own 4.5 s finish.
        handler.postDelayed(jumpTask, 3 * 1000 + 1000);
    }


    private void showAdImage(SplashBean ad, int duration) {
        // With no bean, nothing is shown, the skip label stays hidden, the logo stays, and
        // JumpTask handles the exit.
        if (ad != null) {
            view.evenMsg.setObjectID(String.valueOf(ad.synMetadataid));
            ImageLoader.load(view, ad.pageUrl, adImageView, R.drawable.splash, new boolean[]{false});
            jumpButton.setVisibility(View.VISIBLE);
            startCountdown(jumpButton, ad.remainTime * 1000);
            ValueAnimator imageAnimator = ValueAnimator.ofFloat(0, 1.0f);
            imageAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float value = (float) animation.getAnimatedValue();
                    imageContainer.setAlpha(value);
                }
            });
            imageAnimator.setDuration(duration);
            imageAnimator.start();
        }
    }

    private void fadeOutLogo(long duration) {
        if (splashBean != null) {
            ValueAnimator imageAnimator = ValueAnimator.ofFloat(1.0f, 0f);
            imageAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float value = (float) animation.getAnimatedValue();
                    logoView.setAlpha(value);
                    // The logo is set to GONE once the animation reaches exactly 0.
                    if (value == 0) {
                        logoView.setVisibility(View.GONE);
                    }
                }
            });
            imageAnimator.setDuration(duration);
            imageAnimator.start();
        }
    }

    private SplashBean loadCachedSplash() {
        SplashBean cacheSplash = null;
        String json = PreferenceStore.getInstance().getString(SPLASH_CACHE_KEY);
        if (StringUtils.isNotEmpty(json)) {
            cacheSplash = JSON.parseObject(json, SplashBean.class);
        }
        return cacheSplash;
    }

    private void cacheSplash(SplashBean splash) {
        if (splash != null) {
            String json = JSON.toJSONString(splash);
            PreferenceStore.getInstance().put(SPLASH_CACHE_KEY, json);
        } else {
            // An empty string is stored instead of removing the key, and loadCachedSplash treats
            // it as no cache.
            PreferenceStore.getInstance().put(SPLASH_CACHE_KEY, "");
        }
    }


    private void startCountdown(final RoundTextView tv, long millisInFuture) {
        // The extra 500 ms keeps truncation from lowering the label: with 3000 ms, the first tick
        // sees about 3500 and shows "跳过3s", then 2 and 1.
        skipTimer = new CountDownTimer(500 + millisInFuture, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                String text = String.format(Locale.CHINESE, "跳过%ds", millisUntilFinished / 1000);
                tv.setText(text);
            }

            @Override
            public void onFinish() {
                finishSplash(true);
            }
        };
        skipTimer.start();
    }

    public void finishSplash(boolean forward) {
        // Removing the tasks and cancelling the timer first keeps a later jump or countdown from
        // navigating a second time.
        handler.removeCallbacks(jumpTask);
        handler.removeCallbacks(showTask);
        if (skipTimer != null) skipTimer.cancel();
        if (forward) {
            // Past the route interceptors (on their own threads), so the main screen starts first.
            Router.getInstance().build("/MainActivity/MainActivity").withParcelable(Router.KEY_BEAN, routeData).greenChannel().navigation();
        }
        // Closing is delayed 100 ms on a fresh Handler, and it checks that the view is still
        // attached.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (view != null)
                    view.finish();
            }
        }, 100);
    }


    public void onAdClicked() {
        if (splashBean != null) {
            // Only types 0 and 1 react to a tap; any other type, or no bean, makes the click do
            // nothing.
            if (splashBean.type == 0 || splashBean.type == 1) {
                finishSplash(true);
                // The main screen is started first, so the ad's target opens on top of it.
                splashBean.turnTo();
            }
        }
    }


    @Override
    public void onDestroy() {
        // Cancels pending tasks and the timer without navigating, so none of them fires after the
        // screen is gone.
        finishSplash(false);
        super.onDestroy();
    }

    public <T extends Parcelable> void setRouteData(T data) {
        this.routeData = data;
    }

    private class JumpTask implements Runnable {

        @Override
        public void run() {
            finishSplash(true);
        }
    }

    private class ShowAdTask implements Runnable {
        @Override
        public void run() {
            showAdOnce();
        }
    }
}
