package com.pribevan.xsb.listener;

/**
 * 稿件变化（如被删除）的回调，实现类用 @Subscribe 接收 EventBus 事件
 */
public interface NewsItemListener<T> {

    void onEvent(T t);
}
