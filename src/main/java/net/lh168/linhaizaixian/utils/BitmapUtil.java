package net.lh168.linhaizaixian.utils;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public class BitmapUtil {
	/** The bitmap turned clockwise by that many degrees; the original is recycled. */
	public static Bitmap rotateBitmap(Bitmap bitmap, int degrees) {
		Matrix matrix = new Matrix();
		matrix.postRotate(degrees);
		Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
		if (rotated != bitmap) {
			bitmap.recycle();
		}
		return rotated;
	}
}
