/*
 * setMusicList fills the whole list, updateMusicItem patches one row by id, and setPresenter takes
 * the presenter typed as BaseEvent.
 */
package com.iflytek.readassistant.biz.bgmusic.ui;

import com.iflytek.readassistant.biz.bgmusic.state.BgMusicState;
import com.iflytek.readassistant.dependency.base.event.BaseEvent;
import com.iflytek.readassistant.route.common.entity.BgMusicItem;

import java.util.List;

/**
 * 背景音乐选择框的视图
 */
public interface BgMusicView {

    void setPresenter(BaseEvent presenter);

    void onMessage(Object message);

    void onNoOp();

    void showToast(String msg);

    /**
     * 显示音乐列表
     */
    void setMusicList(List<BgMusicItem> list);

    /**
     * 更新一首音乐的状态
     */
    void updateMusicItem(String id, BgMusicState state);
}
