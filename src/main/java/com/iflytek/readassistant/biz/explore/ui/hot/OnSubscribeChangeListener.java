/*
 * No arguments are passed; implementers read the state again themselves, for example by refreshing
 * an adapter.
 */
package com.iflytek.readassistant.biz.explore.ui.hot;

/**
 * 订阅源卡片上点了订阅或取消订阅
 */
public interface OnSubscribeChangeListener {

    void onSubscribeChanged();
}
