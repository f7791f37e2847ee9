/*
 * Stand-in for the yancy image selector's ImageLoader (com.yancy.imageselector): how the picker
 * shows a picture; the app hands in its own.
 */
package com.yancy.imageselector;

import android.content.Context;
import android.widget.ImageView;

import java.io.Serializable;

public interface ImageLoader extends Serializable {
    void displayImage(Context context, String path, ImageView imageView);
}
