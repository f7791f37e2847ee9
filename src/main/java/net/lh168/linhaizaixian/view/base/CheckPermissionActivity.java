package net.lh168.linhaizaixian.view.base;

/** A screen that asks for runtime permissions itself (onRequestPermissionsResult). */
public class CheckPermissionActivity extends BaseActivity {
}
