/*
 * Shows short toasts from the application context. A toast is either plain text or a centered
 * custom view with an icon above the message on a rounded, translucent dark background. The Result
 * overload picks the success or error icon and passes it on to the icon overload.
 */
package com.pribevan.xsb.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pribevan.xsb.AppContext;
import com.pribevan.xsb.R;

/**
 * Toast 提示
 */
public class ToastUtil {

    /**
     * 结果类型，对应成功、失败图标
     */
    public enum Result {
        SUCCESS, ERROR
    }

    public static void show(String msg) {
        // Uses the application context, so callers need no activity.
        Toast.makeText(AppContext.getInstance(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 图标在上、文字在下，居中显示
     */
    public static void show(int iconRes, String msg) {
        Context context = AppContext.getInstance();
        // 16 dp of padding on every side. The text gets half of that, 8 dp, above it to sit apart
        // from the icon.
        int padding = DensityUtils.dp2px(context, 16);

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        // In ARGB, alpha CC is 204 of 255, so the black is about 80% opaque.
        background.setColor(0xCC000000);
        background.setCornerRadius(DensityUtils.dp2px(context, 8));
        layout.setBackgroundDrawable(background);

        ImageView icon = new ImageView(context);
        icon.setImageResource(iconRes);
        layout.addView(icon);

        TextView text = new TextView(context);
        text.setText(msg);
        text.setTextColor(Color.WHITE);
        text.setGravity(Gravity.CENTER);
        text.setPadding(0, padding / 2, 0, 0);
        layout.addView(text);

        // A Toast made with new has no view of its own, so setView must come before show.
        Toast toast = new Toast(context);
        toast.setView(layout);
        // Centered on screen with no offset, instead of the default bottom position.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * 按结果显示成功或失败图标
     */
    public static void show(Result result, String msg) {
        show(result == Result.SUCCESS ? R.mipmap.ic_toast_success : R.mipmap.ic_toast_error, msg);
    }
}
