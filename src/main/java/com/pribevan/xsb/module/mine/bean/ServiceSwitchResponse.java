/*
 * Response type that carries a list of ServiceSwitch entries, with plain accessors for the list,
 * in addition to BaseBeanResponse's fields.
 */
package com.pribevan.xsb.module.mine.bean;

import com.pribevan.xsb.network.base.BaseBeanResponse;

import java.util.List;

/**
 * @Description: 功能开关状态
 */

public class ServiceSwitchResponse extends BaseBeanResponse {
    public List<ServiceSwitch> list;

    public List<ServiceSwitch> getList() {
        return list;
    }

    public void setList(List<ServiceSwitch> list) {
        this.list = list;
    }
}
