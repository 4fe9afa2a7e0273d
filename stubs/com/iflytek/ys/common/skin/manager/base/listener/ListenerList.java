/* Stand-in for the maker's shared library (com.iflytek.ys): a thread-safe listener list. */
package com.iflytek.ys.common.skin.manager.base.listener;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 监听者列表，可在任意线程增删和通知；同一监听者只加入一次
 */
public class ListenerList<T> {
    private final CopyOnWriteArrayList<T> listeners = new CopyOnWriteArrayList<T>();

    public void add(T listener) {
        if (listener != null) {
            listeners.addIfAbsent(listener);
        }
    }

    public void remove(T listener) {
        listeners.remove(listener);
    }

    /**
     * 按加入顺序对每个监听者执行callback
     */
    public void notifyListeners(ListenerCallback<T> callback) {
        if (callback == null) {
            return;
        }
        for (T listener : listeners) {
            callback.onCallback(listener);
        }
    }
}
