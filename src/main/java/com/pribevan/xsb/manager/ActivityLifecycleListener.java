/*
 * Lets permission code ask a screen to request permissions and ask whether it should show a
 * rationale.
 */
package com.pribevan.xsb.manager;

/**
 * 界面对权限请求的回调
 */
public interface ActivityLifecycleListener {
    void requestPermissionsCompat(String[] permissions, int requestCode);

    boolean shouldShowPermissionRationale(String permission);
}
