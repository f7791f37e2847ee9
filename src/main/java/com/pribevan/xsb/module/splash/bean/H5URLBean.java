/*
 * Response bean holding the string fields of a page-address response, on top of the shared base
 * response.
 */
package com.pribevan.xsb.module.splash.bean;

import com.pribevan.xsb.network.base.BaseBeanResponse;

public class H5URLBean extends BaseBeanResponse {

    public String userAgreement;
    public String bbs;
    public String hideItem;
    public String grade;
}
