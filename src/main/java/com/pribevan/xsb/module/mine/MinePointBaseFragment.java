/*
 * ViewPager sets the visible hint on every page switch, and can do so before the page's view has
 * been created. onShow therefore runs only when the page becomes visible and rootView already
 * exists.
 */
package com.pribevan.xsb.module.mine;

import com.pribevan.xsb.base.BaseMvpFragment;
import com.pribevan.xsb.mvp.presenter.BasePresenter;

/**
 * Description :我的积分页的分页基类：页面被切换到时调用 onShow（视图已建好时）
 */
public abstract class MinePointBaseFragment<P extends BasePresenter> extends BaseMvpFragment<P> {

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && rootView != null) {
            onShow();
        }
    }

    protected void onShow() {
    }
}
