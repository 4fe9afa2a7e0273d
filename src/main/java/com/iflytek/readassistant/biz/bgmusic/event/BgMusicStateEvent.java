/*
 * Pairs one track id with its new BgMusicState and hands the error code to RouteEvent; the second
 * RouteEvent argument is always null here.
 */
package com.iflytek.readassistant.biz.bgmusic.event;

import com.iflytek.readassistant.biz.bgmusic.state.BgMusicState;
import com.iflytek.readassistant.route.common.RouteEvent;

/**
 * 一首背景音乐的状态变化（下载中、已选中、未选中），在BGMUSIC频道上发送
 */
public final class BgMusicStateEvent extends RouteEvent {

    private final String musicId;

    private final BgMusicState state;

    /**
     * BgMusicManager passes a null errorCode for every state change except a failed download.
     */
    public BgMusicStateEvent(String musicId, BgMusicState state, String errorCode) {
        super(errorCode, null);
        this.musicId = musicId;
        this.state = state;
    }

    public String getMusicId() {
        return musicId;
    }

    public BgMusicState getState() {
        return state;
    }
}
