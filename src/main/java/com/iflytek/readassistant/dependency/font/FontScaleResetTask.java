/*
 * Does the same as FontScaleChangedTask when run: a fresh FontSizeChangedEvent goes to the
 * FONT_SIZE bus, and nothing is kept between runs.
 */
package com.iflytek.readassistant.dependency.font;

import com.iflytek.readassistant.dependency.eventbus.EventBusChannel;
import com.iflytek.readassistant.dependency.eventbus.EventBusHelper;

/**
 * 字体缩放被重置：在主线程发出FontSizeChangedEvent，让显示字号的地方重新读取
 */
final class FontScaleResetTask implements Runnable {
    FontScaleResetTask(FontSettingListener listener) {
    }

    @Override
    public final void run() {
        EventBusHelper.getBus(EventBusChannel.FONT_SIZE).post(new FontSizeChangedEvent());
    }
}
