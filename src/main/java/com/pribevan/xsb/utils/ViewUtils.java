/*
 * Resource and view helpers. Everything except hideKeyboard reads from the single AppContext
 * instance, so they need no Context argument, but they only work once that instance exists.
 */
package com.pribevan.xsb.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.pribevan.xsb.AppContext;

/**
 * 资源与视图工具，使用应用的 Context
 */
public class ViewUtils {

    /**
     * 版本名，取不到时返回 ""
     */
    public static String getVersionName() {
        // The package's own name is looked up, so NameNotFoundException is not expected here; the
        // catch exists only because the checked exception must be handled.
        Context context = AppContext.getInstance();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getStringById(int resId) {
        return AppContext.getInstance().getString(resId);
    }

    public static int getColorById(int resId) {
        return ContextCompat.getColor(AppContext.getInstance(), resId);
    }

    public static Drawable getDrawableById(int resId) {
        return ContextCompat.getDrawable(AppContext.getInstance(), resId);
    }

    public static int dp2px(float dp) {
        // dp2px converts with the application Context's display metrics.
        return DensityUtils.dp2px(AppContext.getInstance(), dp);
    }

    /**
     * 加载布局，不指定父布局
     */
    public static View inflateLayout(int layoutId) {
        // With a null root, the layout's top-level layout_* attributes are not applied until the
        // caller adds the view to a parent.
        return LayoutInflater.from(AppContext.getInstance()).inflate(layoutId, null);
    }

    /**
     * 收起软键盘
     */
    public static void hideKeyboard(View view) {
        // A null view has no window token to hide the keyboard from, so the call does nothing.
        if (view == null) {
            return;
        }
        // The view's own Context is used here, not AppContext, because the keyboard belongs to the
        // window the view sits in.
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
