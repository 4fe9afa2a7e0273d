/*
 * The caller wires a model and a view first, then calls start to fetch the list and subscribe, and
 * calls release to stop view updates.
 */
package com.iflytek.readassistant.biz.bgmusic.presenter;

import com.iflytek.readassistant.biz.bgmusic.request.BgMusicModel;
import com.iflytek.readassistant.biz.bgmusic.ui.BgMusicView;
import com.iflytek.readassistant.dependency.base.event.BaseEvent;

/**
 * 背景音乐选择框的展示逻辑
 */
public interface BgMusicPresenter extends BaseEvent {

    void setModel(BgMusicModel model);

    void setView(BgMusicView view);

    /**
     * 开始：请求音乐列表并监听状态变化
     */
    void start();

    /**
     * 释放：不再更新视图
     */
    void release();
}
