/*
 * Looks at the first permission that is denied and for which the listener reports no rationale. It
 * then shows one toast pointing to system settings and stops. Granted permissions, and denials
 * that still warrant a rationale, show nothing.
 */
package com.pribevan.xsb.manager;

import android.content.pm.PackageManager;

import com.pribevan.xsb.utils.ToastUtil;

/**
 * 权限请求结果：被永久拒绝的权限提示用户去系统设置中开启
 */
public class PermissionManager {
    private static final PermissionManager instance = new PermissionManager();

    public static PermissionManager getInstance() {
        return instance;
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults, ActivityLifecycleListener listener) {
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED && !listener.shouldShowPermissionRationale(permissions[i])) {
                ToastUtil.show("请在系统设置中开启所需权限");
                return;
            }
        }
    }
}
