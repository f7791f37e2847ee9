/*
 * Stand-in for the TRS analytics SDK's TAController (com.trs.tasdk.main), an analytics service
 * that no package registry serves: a page's start and stop are recorded nowhere and nothing is
 * sent. Only the members the app calls.
 */
package com.trs.tasdk.main;

import java.util.HashMap;

public class TAController {
    /** Starts recording a page: the name of the page it was opened from, and its own parameters. */
    public static void pageStartRecord(String referPage, Object extra, HashMap<String, String> params, Object callback) {
    }

    public static void pageStopRecord() {
    }
}
