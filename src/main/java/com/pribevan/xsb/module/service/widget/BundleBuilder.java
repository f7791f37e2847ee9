/*
 * Builds a Bundle step by step and picks the put method from the value's runtime type. Each put
 * returns the builder so calls can be chained, and build returns the one Bundle that was filled.
 */
package com.pribevan.xsb.module.service.widget;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 页面参数：按值的类型放进 Bundle
 */
public class BundleBuilder {
    private final Bundle bundle = new Bundle();

    public static BundleBuilder create() {
        return new BundleBuilder();
    }

    public BundleBuilder put(String key, Object value) {
        // Order matters: a value that is both Parcelable and Serializable is stored as Parcelable,
        // an Integer falls through to putSerializable, and null or any other type is skipped
        // silently.
        if (value instanceof String) {
            bundle.putString(key, (String) value);
        } else if (value instanceof Long) {
            bundle.putLong(key, (Long) value);
        } else if (value instanceof Boolean) {
            bundle.putBoolean(key, (Boolean) value);
        } else if (value instanceof Parcelable) {
            bundle.putParcelable(key, (Parcelable) value);
        } else if (value instanceof Serializable) {
            bundle.putSerializable(key, (Serializable) value);
        }
        return this;
    }

    public Bundle build() {
        return bundle;
    }
}
