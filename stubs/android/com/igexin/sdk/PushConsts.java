/*
 * Stand-in for the GeTui push SDK's PushConsts (com.igexin.sdk): the int extra "action" of the
 * broadcast that the old SDK sends to the app's receiver, and its two kinds.
 */
package com.igexin.sdk;

public class PushConsts {
    public static final String CMD_ACTION = "action";
    /** A pass-through message: extras payload (bytes), taskid, messageid. */
    public static final int GET_MSG_DATA = 10001;
    /** This device's client id: extra clientid. */
    public static final int GET_CLIENTID = 10002;
}
