/*
 * Process-wide singleton that keeps a connected flag and a list of NetworkStateListener objects.
 * Callers register listeners, and whoever has size or progress figures calls one of the
 * notifyListeners overloads. Each overload delivers on the main thread: it runs the loop directly
 * when already there and otherwise posts it to a main-looper Handler, so listeners can touch
 * views. Add, remove and clear are synchronized on the instance.
 */
package com.pribevan.xsb.network;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述：网络状态管理者
 */

public class NetworkStateManager {

    /**
     * volatile makes the double-checked creation in getInstance publish a fully built object to
     * other threads.
     */
    private static volatile NetworkStateManager instance;
    private List<NetworkStateListener> listeners;
    private boolean connected = false;

    private NetworkStateManager() {
        listeners = new ArrayList<>();
    }

    public static NetworkStateManager getInstance() {
        if (instance == null) {
            synchronized (NetworkStateManager.class) {
                if (instance == null) {
                    instance = new NetworkStateManager();
                }
            }
        }
        return instance;
    }

    public synchronized void addListener(NetworkStateListener listener) {
        // Null and duplicate listeners are ignored, so registering the same listener twice still
        // yields one callback per event.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void removeListener(NetworkStateListener listener) {
        if (listener != null) {
            listeners.remove(listener);
        }
    }

    public synchronized void clearListeners() {
        listeners.clear();
    }

    /**
     * When called off the main thread, delivery is posted and therefore happens later; a listener
     * removed before the post runs will not be called.
     */
    public void notifyListeners(final long downloadSize, final long contentLength, final boolean done) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    for (NetworkStateListener listener : listeners) {
                        listener.onNetworkEvent(downloadSize, contentLength, done);
                    }
                }
            });
        } else {
            for (NetworkStateListener listener : listeners) {
                listener.onNetworkEvent(downloadSize, contentLength, done);
            }
        }
    }

    public void notifyListeners(final long contentLength) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    for (NetworkStateListener listener : listeners) {
                        listener.onNetworkEvent(contentLength);
                    }
                }
            });
        } else {
            for (NetworkStateListener listener : listeners) {
                listener.onNetworkEvent(contentLength);
            }
        }
    }

    /**
     * Starts false and changes only through setConnected; NetworkStateInterceptor reads it on each
     * response to decide whether to wrap the body.
     */
    public boolean isConnected() {
        return connected;
    }

    public void setConnected(boolean connected) {
        this.connected = connected;
    }

    /**
     * Two callbacks: one with a total content length only, and one with bytes so far, the total,
     * and a done flag.
     */
    public interface NetworkStateListener {

        void onNetworkEvent(long contentLength);

        void onNetworkEvent(long downloadSize, long contentLength, boolean done);
    }
}
