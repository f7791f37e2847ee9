package com.pribevan.xsb.network.base;

import java.io.Serializable;

/**
 * 请求基类
 */
public class BaseRequest implements Serializable {
}
