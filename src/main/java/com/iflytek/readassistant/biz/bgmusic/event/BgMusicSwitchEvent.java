/*
 * Carries no data; both RouteEvent fields are null, and the new selection itself is kept by
 * BgMusicManager.
 */
package com.iflytek.readassistant.biz.bgmusic.event;

import com.iflytek.readassistant.route.common.RouteEvent;

/**
 * 背景音乐已开启、更换或关闭，在BGMUSIC频道上发送
 */
public final class BgMusicSwitchEvent extends RouteEvent {

    public BgMusicSwitchEvent() {
        super(null, null);
    }
}
