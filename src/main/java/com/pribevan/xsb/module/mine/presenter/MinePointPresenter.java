/*
 * Fetches the user's point summary and shows it, optionally under a loading dialog. On failure a
 * toast shows the message and the view gets null.
 */
package com.pribevan.xsb.module.mine.presenter;

import com.pribevan.xsb.module.mine.bean.MyPoint;
import com.pribevan.xsb.module.mine.view.MinePointView;
import com.pribevan.xsb.mvp.RequestCallback;
import com.pribevan.xsb.mvp.presenter.BasePresenter;
import com.pribevan.xsb.utils.ToastUtil;

/**
 * 我的积分：总积分、今日积分与积分排行榜
 */
public class MinePointPresenter extends BasePresenter<MinePointView> {

    /**
     * @param showLoading shows the loading dialog while the request runs (a pull-to-refresh shows
     *                    its own indicator)
     */
    public void loadMyPoint(boolean showLoading) {
        if (showLoading) {
            view.showLoading("正在加载...", true);
        }
        execute(getApi().getMyPoint(), new RequestCallback<MyPoint>() {
            @Override
            public void onSuccess(MyPoint data, int code) {
                // Dismissed on both paths even when no dialog was shown, so the view's
                // dismissLoading must cope with nothing showing.
                view.dismissLoading();
                view.showPointData(data);
            }

            @Override
            public void onError(String msg, int code) {
                view.dismissLoading();
                ToastUtil.show(msg);
                // null tells showPointData the load failed.
                view.showPointData(null);
            }
        });
    }
}
