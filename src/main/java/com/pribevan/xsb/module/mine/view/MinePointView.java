package com.pribevan.xsb.module.mine.view;

import com.pribevan.xsb.module.mine.bean.MyPoint;

/**
 * 我的积分。The loading dialog members are the screen's own (BaseActivity).
 */
public interface MinePointView {
    /**
     * @param point null when the load failed
     */
    void showPointData(MyPoint point);

    void showLoading(String msg, boolean cancelable);

    void dismissLoading();
}
