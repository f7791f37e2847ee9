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

    /** The old SDK's form: its messages come to the app's receiver as broadcasts (PushConsts). */
    public void initialize(Context context) {
        initialize(context, null);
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

    /**
     * The receipt of a message that the SDK handed on; only an initialized client has one to
     * send. Nothing leaves the device.
     */
    public synchronized boolean sendFeedbackMessage(Context context, String taskid, String messageid, int actionid) {
        return clientId != null && taskid != null && messageid != null;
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
