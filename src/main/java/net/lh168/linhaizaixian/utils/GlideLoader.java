/*
 * Adapts Glide to the image selector's ImageLoader, so each picture path loads into its ImageView
 * and is center-cropped to fill it.
 */
package net.lh168.linhaizaixian.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.yancy.imageselector.ImageLoader;

/** Shows the pictures in the image selector. */
public class GlideLoader implements ImageLoader {
	@Override
	public void displayImage(Context context, String path, ImageView imageView) {
		Glide.with(context).load(path).centerCrop().into(imageView);
	}
}
