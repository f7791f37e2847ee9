/*
 * Stand-in for the video player module's PlayerManager (com.videoview.player.PlayerManager). No
 * video is decoded: play() takes the path, reports loading, prepared and playing to the listener
 * on the main thread, and the position then runs with the clock until pause, seek or release.
 * The play states are the player's: 0 idle, 1 preparing, 3 playing, 4 paused, -1 error.
 */
package com.videoview.player;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.GestureDetector;

import com.videoview.media.IjkVideoView;

public class PlayerManager {
    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;

    public interface PlayerStateListener {
        void onPrepared();

        void onError();

        void onTimeOut();

        void onLoading();

        void onPlay();
    }

    /** Fullscreen gestures (the real player seeks and sets volume with them); here they do nothing. */
    public GestureDetector gestureDetector;

    private final IjkVideoView videoView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private PlayerStateListener listener;
    private String path;
    private int state = STATE_IDLE;
    private long position;
    private long startedAt;
    public boolean fullScreen;
    public boolean live;

    public PlayerManager(Activity activity, IjkVideoView videoView) {
        this.videoView = videoView;
        gestureDetector = new GestureDetector(activity, new GestureDetector.SimpleOnGestureListener());
    }

    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }

    public void setAspectRatio(String ratio) {
    }

    public void setRotateEnabled(boolean enabled) {
    }

    public void setLive(boolean live) {
        this.live = live;
    }

    public void setPlayerStateListener(PlayerStateListener listener) {
        this.listener = listener;
    }

    public void play(String path) {
        this.path = path;
        position = 0;
        state = STATE_PREPARING;
        if (listener != null) {
            listener.onLoading();
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (state != STATE_PREPARING) {
                    return;
                }
                if (TextUtils.isEmpty(PlayerManager.this.path)) {
                    state = STATE_ERROR;
                    if (listener != null) {
                        listener.onError();
                    }
                    return;
                }
                if (listener != null) {
                    listener.onPrepared();
                }
                start();
                if (listener != null) {
                    listener.onPlay();
                }
            }
        });
    }

    public void start() {
        if (state == STATE_PREPARING || state == STATE_PAUSED) {
            state = STATE_PLAYING;
            startedAt = SystemClock.uptimeMillis();
        }
    }

    public void pause() {
        if (state == STATE_PLAYING) {
            position = getCurrentPosition();
            state = STATE_PAUSED;
        }
    }

    public void seekTo(int msec) {
        position = msec;
        startedAt = SystemClock.uptimeMillis();
    }

    public boolean isPlaying() {
        return state == STATE_PLAYING;
    }

    public int getCurrentPosition() {
        return (int) (state == STATE_PLAYING ? position + SystemClock.uptimeMillis() - startedAt : position);
    }

    public int getPlayState() {
        return state;
    }

    /** The view that plays, once a path was given; null before and after release. */
    public IjkVideoView getMediaPlayer() {
        return path == null ? null : videoView;
    }

    public void release() {
        path = null;
        state = STATE_IDLE;
        handler.removeCallbacksAndMessages(null);
    }
}
