/*
 * Posts a new FontSizeChangedEvent on the FONT_SIZE bus every time it runs. It keeps no state, so
 * one instance can be run again and again.
 */
package com.iflytek.readassistant.dependency.font;

import com.iflytek.readassistant.dependency.eventbus.EventBusChannel;
import com.iflytek.readassistant.dependency.eventbus.EventBusHelper;

/**
 * 字体缩放已生效：在主线程发出FontSizeChangedEvent
 */
final class FontScaleChangedTask implements Runnable {
    FontScaleChangedTask(FontSettingListener listener) {
    }

    @Override
    public final void run() {
        EventBusHelper.getBus(EventBusChannel.FONT_SIZE).post(new FontSizeChangedEvent());
    }
}
