package com.pribevan.xsb.utils;

import java.io.File;

/**
 * 文件工具
 */
public class FileUtils {

    /**
     * Deletes a file, or a folder with all it holds; true when nothing is left at the path.
     */
    public static boolean deleteFile(String path) {
        File file = new File(path);
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child.getAbsolutePath());
            }
        }
        return file.delete() || !file.exists();
    }

    /**
     * Bytes in a file, or in a folder and everything below it; 0 for null or a missing path.
     */
    public static long getFileSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        File[] children = file.listFiles();
        if (children == null) {
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += getFileSize(child);
        }
        return size;
    }
}
