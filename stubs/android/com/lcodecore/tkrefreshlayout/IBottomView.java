/*
 * Stand-in for TwinklingRefreshLayout's footer contract (com.lcodecore.tkrefreshlayout.IBottomView),
 * a library that no package registry serves.
 */
package com.lcodecore.tkrefreshlayout;

import android.view.View;

public interface IBottomView {
    View getView();
}
