/*
 * Stand-in for the yancy image selector's ImageSelector (com.yancy.imageselector), a picker that
 * no package registry serves: open() starts the picker screen, which hands the chosen files back
 * to the activity's onActivityResult (IMAGE_REQUEST_CODE, extra ImageSelectorActivity.EXTRA_RESULT).
 */
package com.yancy.imageselector;

import android.app.Activity;
import android.content.Intent;

public class ImageSelector {
    public static final int IMAGE_REQUEST_CODE = 1002;

    /** The open picker's config; one picker is open at a time. */
    static ImageConfig config;

    public static void open(Activity activity, ImageConfig config) {
        ImageSelector.config = config;
        activity.startActivityForResult(new Intent(activity, ImageSelectorActivity.class), IMAGE_REQUEST_CODE);
    }
}
