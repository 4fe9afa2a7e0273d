/*
 * The list comes from a fresh BgMusicRequest on each call, while choose and setVolume go straight
 * to the BgMusicManager singleton, so all selection state lives there and not in this model.
 */
package com.iflytek.readassistant.biz.bgmusic.request;

import com.iflytek.readassistant.route.common.entity.BgMusicItem;
import com.iflytek.ys.core.callback.Callback;

import java.util.List;

/**
 * 背景音乐数据：服务端的音乐列表，选择音乐交给BgMusicManager
 */
public final class BgMusicModel {

    /**
     * 请求音乐列表
     */
    public void loadMusicList(Callback<List<BgMusicItem>> callback) {
        new BgMusicRequest().send(callback);
    }

    /**
     * 选择（或取消选择）一首音乐
     */
    public void choose(BgMusicItem item) {
        BgMusicManager.getInstance().choose(item);
    }

    public void setVolume(float volume) {
        BgMusicManager.getInstance().setVolume(volume);
    }
}
