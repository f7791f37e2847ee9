/*
 * Lazily created singleton over one private SharedPreferences file. It reads strings and ints with
 * defaults, and put stores a value under a type chosen from its runtime class.
 */
package com.pribevan.xsb.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.pribevan.xsb.AppContext;

/**
 * 本地配置存储（SharedPreferences）
 */
public class PreferenceStore {

    private static final String PREF_NAME = "xsb_preferences";

    private static PreferenceStore instance;

    private PreferenceStore() {
    }

    /**
     * The preferences are fetched on every call rather than kept in a field. The platform returns
     * the same instance for the same name.
     */
    private SharedPreferences preferences() {
        return AppContext.getInstance().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * synchronized so that two threads can't each create an instance.
     */
    public static synchronized PreferenceStore getInstance() {
        if (instance == null) {
            instance = new PreferenceStore();
        }
        return instance;
    }

    /**
     * 没有值时返回 ""
     */
    public String getString(String key) {
        return getString(key, "");
    }

    public String getString(String key, String defValue) {
        return preferences().getString(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return preferences().getInt(key, defValue);
    }

    /**
     * 按值的类型保存：Integer、Boolean、Long，其余按字符串；null 删除该项
     */
    public void put(String key, Object value) {
        SharedPreferences.Editor editor = preferences().edit();
        // Null is checked first. Anything that isn't Integer, Boolean or Long, such as a Float,
        // falls through to toString. So 1.5f is stored as the string 1.5 and must be read back
        // with getString.
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            editor.putString(key, value.toString());
        }
        // apply writes to disk in the background, while reads see the new value at once.
        editor.apply();
    }
}
