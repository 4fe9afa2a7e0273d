/*
 * Static factory for the headset key mechanism; create always returns a new MediaButtonKeyAction,
 * which still needs init before use.
 */
package com.iflytek.readassistant.biz.broadcast.model.document.headset.factory;

import com.iflytek.readassistant.biz.broadcast.model.document.headset.action.IHeadsetKeyAction;
import com.iflytek.readassistant.biz.broadcast.model.document.headset.action.MediaButtonKeyAction;

/**
 * 创建耳机按键的接入方式
 */
public final class HeadsetKeyActionFactory {

    /**
     * Not instantiable; only the static method is used.
     */
    private HeadsetKeyActionFactory() {
    }

    public static IHeadsetKeyAction create() {
        return new MediaButtonKeyAction();
    }
}
