/*
 * Abstract tab listener that leaves onTabSelected to subclasses and ignores unselect and reselect
 * events.
 */
package com.pribevan.xsb.listener;

import android.support.design.widget.TabLayout;

/**
 * 只需处理选中时使用，其余回调为空
 */
public abstract class TabSelectedListener implements TabLayout.OnTabSelectedListener {

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
