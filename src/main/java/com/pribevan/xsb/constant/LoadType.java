/*
 * Marks how a list load runs: first load, pull refresh, next page, or cache first.
 */
package com.pribevan.xsb.constant;

/**
 * 加载方式：首次加载、下拉刷新、加载更多、先显示缓存
 */
public enum LoadType {
    LOAD, LOAD_FLASH, LOAD_MORE, LOAD_CATCH
}
