package com.iflytek.readassistant.biz.broadcast.model.document.headset.action;

import android.content.Context;

/**
 * 耳机按键的接入方式
 */
public interface IHeadsetKeyAction {

    /**
     * 初始化，保存所用的Context
     */
    void init(Context context);

    /**
     * 开始播放媒体时调用，使本应用接收耳机按键
     */
    void onMediaAlive();
}
