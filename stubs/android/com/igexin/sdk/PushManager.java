/*
 * Stand-in for the GeTui push SDK's PushManager (com.igexin.sdk), which no package registry
 * serves. It holds the push state of this device locally: initialize gives the app a client id
 * and turns push on; no message ever arrives. Only the members the app calls.
 */
package com.igexin.sdk;

import android.content.Context;

import java.util.UUID;

public class PushManager {
    private static final PushManager instance = new PushManager();
    private String clientId;
    private boolean pushOn;

    public static PushManager getInstance() {
        return instance;
    }

    public synchronized void initialize(Context context, Class<?> userPushService) {
        if (clientId == null) {
            clientId = UUID.randomUUID().toString().replace("-", "");
        }
        pushOn = true;
    }

    /**
     * The service that would receive messages; none arrive here.
     */
    public void registerPushIntentService(Context context, Class<?> userIntentService) {
    }

    /**
     * Empty until initialize has run.
     */
    public synchronized String getClientid(Context context) {
        return clientId == null ? "" : clientId;
    }

    public synchronized void turnOnPush(Context context) {
        pushOn = clientId != null;
    }

    public synchronized void turnOffPush(Context context) {
        pushOn = false;
    }

    public synchronized boolean isPushTurnedOn(Context context) {
        return pushOn;
    }
}
