package com.pribevan.xsb.manager;

import android.os.Handler;
import android.os.Looper;

/**
 * 定时器：按固定间隔在主线程回调，直到取消
 */
public class CountDownManager {
    private static CaptchaCountDown last;

    /**
     * Starts the timer, or starts a cancelled one again; null does nothing.
     */
    public static void start(CaptchaCountDown countDown) {
        if (countDown != null) {
            last = countDown;
            countDown.handler.removeCallbacks(countDown);
            countDown.handler.postDelayed(countDown, countDown.delay);
        }
    }

    /**
     * Stops the timer started last.
     */
    public static void cancel() {
        cancel(last);
    }

    public static void cancel(CaptchaCountDown countDown) {
        if (countDown != null) {
            countDown.handler.removeCallbacks(countDown);
        }
    }

    /**
     * onTick gets the number of ticks so far (1, 2, ...); the first comes after the delay, the
     * next ones one period apart.
     */
    public static abstract class CaptchaCountDown implements Runnable {
        private final Handler handler = new Handler(Looper.getMainLooper());
        private final long delay;
        private final long period;
        private long ticks;

        public CaptchaCountDown(long period) {
            this(period, period);
        }

        public CaptchaCountDown(long delay, long period) {
            this.delay = delay;
            this.period = period;
        }

        public abstract void onTick(long ticks);

        @Override
        public void run() {
            handler.postDelayed(this, period);
            onTick(++ticks);
        }
    }
}
