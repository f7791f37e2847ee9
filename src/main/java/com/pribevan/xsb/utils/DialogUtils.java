/*
 * Builds bottom sheet dialogs from a layout resource. showBottomSheetDialog reuses
 * createBottomDialog and then shows the dialog. Both return it, so callers can find its views or
 * dismiss it.
 */
package com.pribevan.xsb.utils;

import android.content.Context;
import android.support.design.widget.BottomSheetDialog;

/**
 * 底部弹出的对话框，内容为给定的布局
 */
public class DialogUtils {

    /** 建好但不显示 */
    public static BottomSheetDialog createBottomDialog(Context context, int layoutRes) {
        BottomSheetDialog dialog = new BottomSheetDialog(context);
        dialog.setContentView(layoutRes);
        return dialog;
    }

    /** 建好并显示 */
    public static BottomSheetDialog showBottomSheetDialog(Context context, int layoutRes) {
        BottomSheetDialog dialog = createBottomDialog(context, layoutRes);
        dialog.show();
        return dialog;
    }
}
