/*
 * Carries no data of its own, so receivers learn only that the font size changed.
 */
package com.iflytek.readassistant.dependency.font;

import com.iflytek.readassistant.route.common.RouteEvent;

/**
 * 字号模式已应用，发在FONT_SIZE频道
 */
public final class FontSizeChangedEvent extends RouteEvent {

    public FontSizeChangedEvent() {
        super("000000", null);
    }
}
