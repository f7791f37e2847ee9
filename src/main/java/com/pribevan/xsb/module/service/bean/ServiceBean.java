/*
 * The service page answer, holding three lists. Any of the lists may be null, and the three checks
 * treat null and empty alike, so callers need no separate null test.
 */
package com.pribevan.xsb.module.service.bean;

import com.pribevan.xsb.network.base.BaseBeanResponse;

import java.util.List;

/**
 * 服务页数据：定制服务、政务服务与政策通知
 */
public class ServiceBean extends BaseBeanResponse {
    public List<ServiceListBean> serviceList;
    public List<GovBean> gov;
    public List<PolicyBean> policy;

    public boolean isServiceListEmpty() {
        return serviceList == null || serviceList.isEmpty();
    }

    public boolean isGovEmpty() {
        return gov == null || gov.isEmpty();
    }

    public boolean isPolicyEmpty() {
        return policy == null || policy.isEmpty();
    }
}
