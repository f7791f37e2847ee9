/*
 * Common envelope fields that every API response extends; execute checks resultCode.
 */
package com.pribevan.xsb.network.base;

import java.io.Serializable;

/**
 * 响应基类：结果码 0 为成功，其余为服务端的错误码与提示
 */
public class BaseBeanResponse implements Serializable {
    public int resultCode;
    public String resultMsg;
}
