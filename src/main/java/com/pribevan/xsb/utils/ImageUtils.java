package com.pribevan.xsb.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import com.pribevan.xsb.AppContext;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片文件：头像的临时文件，以及交给相机、裁剪程序的文件地址
 */
public class ImageUtils {
    /**
     * The avatar waiting to be uploaded (a preset written out, or the crop result).
     */
    public static File avatarFile;

    /**
     * A file of that name in the app's cache folder.
     */
    public static File cacheFile(String name) {
        return new File(AppContext.getInstance().getCacheDir(), name);
    }

    /**
     * The address under which other programs (camera, crop) may read and write the file.
     */
    public static Uri shareUri(Context context, File file) {
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
    }

    /**
     * Writes the bitmap as PNG into the cache folder; recycle frees it afterwards. Null when it
     * can't be written.
     */
    public static File saveBitmap(Bitmap bitmap, boolean recycle) {
        File file = cacheFile("avatar_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            return null;
        } finally {
            if (recycle) {
                bitmap.recycle();
            }
        }
        return file;
    }
}
