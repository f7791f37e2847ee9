/*
 * Presenter that runs the H5 address request for GetH5URLService and hands the result back through
 * the service's success or failure callback, passing the message or bean and the code unchanged.
 */
package com.pribevan.xsb.module.splash.presenter;

import com.pribevan.xsb.module.splash.GetH5URLService;
import com.pribevan.xsb.module.splash.bean.H5URLBean;
import com.pribevan.xsb.mvp.RequestCallback;
import com.pribevan.xsb.mvp.presenter.BasePresenter;

public class GetH5URLServicePresenter  extends BasePresenter<GetH5URLService> {
    /**
     * 构造方法
     */
    public GetH5URLServicePresenter(GetH5URLService view) {
        super(view);
    }

    public void loadH5Url() {
        // The service stops itself in both callbacks, so exactly one of them must run for the
        // service to end.
        execute(getApi().getH5Url(),new RequestCallback<H5URLBean>() {
            @Override
            public void onFailure(String msg, int code) {
                view.onGetUrlFailed(msg,code);
            }

            @Override
            public void onSuccess(H5URLBean h5URLBean, int code) {
                view.onGetUrlSuccess(h5URLBean,code);
            }
        });
    }
}
