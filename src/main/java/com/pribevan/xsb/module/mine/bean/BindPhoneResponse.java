/*
 * Response type that adds one public phone string to the fields BaseBeanResponse carries.
 */
package com.pribevan.xsb.module.mine.bean;

import com.pribevan.xsb.network.base.BaseBeanResponse;

public class BindPhoneResponse extends BaseBeanResponse {

    public String phone;
}
