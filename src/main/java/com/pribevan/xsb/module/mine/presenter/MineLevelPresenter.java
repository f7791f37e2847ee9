/*
 * Requests the user's level on each call and passes it to the view. On failure the view gets the
 * error message to show instead.
 */
package com.pribevan.xsb.module.mine.presenter;

import com.pribevan.xsb.module.mine.bean.MyLevel;
import com.pribevan.xsb.module.mine.view.MineLevelView;
import com.pribevan.xsb.mvp.RequestCallback;
import com.pribevan.xsb.mvp.presenter.BasePresenter;

/**
 * 我的等级
 */
public class MineLevelPresenter extends BasePresenter<MineLevelView> {

    public void loadLevel() {
        execute(getApi().getMyLevel(), new RequestCallback<MyLevel>() {
            @Override
            public void onSuccess(MyLevel level, int code) {
                view.showLevel(level);
            }

            @Override
            public void onError(String msg, int code) {
                view.showError(msg);
            }
        });
    }
}
