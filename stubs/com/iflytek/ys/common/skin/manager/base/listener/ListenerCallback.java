/* Stand-in for the maker's shared library (com.iflytek.ys): the action run on each listener of a ListenerList. */
package com.iflytek.ys.common.skin.manager.base.listener;

/**
 * 通知监听者时对每个监听者执行的动作
 */
public interface ListenerCallback<T> {

    void onCallback(T listener);
}
