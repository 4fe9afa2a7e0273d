/*
 * Called with the tapped track; BgMusicListAdapter implements it.
 */
package com.iflytek.readassistant.biz.bgmusic.ui;

import com.iflytek.readassistant.route.common.entity.BgMusicItem;

/**
 * 背景音乐列表项被选择
 */
public interface BgMusicChooseListener {

    void onItemChosen(BgMusicItem item);
}
