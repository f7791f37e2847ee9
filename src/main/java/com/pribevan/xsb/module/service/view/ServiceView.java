package com.pribevan.xsb.module.service.view;

import com.pribevan.xsb.module.service.bean.ServiceBean;

/**
 * 服务页；code is the server's result code, or the error code when the request failed
 */
public interface ServiceView {

    void onServiceLoaded(ServiceBean bean, int code);

    void onServiceLoadFailed(String message, int code);
}
