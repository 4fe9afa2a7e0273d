/*
 * Carries no data; the new volume is stored by BgMusicManager and is read back through getVolume.
 */
package com.iflytek.readassistant.biz.bgmusic.event;

import com.iflytek.readassistant.route.common.RouteEvent;

/**
 * 背景音乐音量已调整，在BGMUSIC频道上发送
 */
public final class BgMusicVolumeEvent extends RouteEvent {

    public BgMusicVolumeEvent() {
        super(null, null);
    }
}
