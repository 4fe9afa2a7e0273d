/*
 * Contract for the lock-screen presenter. setView attaches the view, resume and pause start and
 * stop the periodic clock, and destroy releases everything. It extends BaseEvent so it can receive
 * bus events.
 */
package com.iflytek.readassistant.biz.broadcast.presenter.lockscreen;

import com.iflytek.readassistant.biz.broadcast.ui.lockscreen.LockScreenView;
import com.iflytek.readassistant.dependency.base.event.BaseEvent;

/**
 * 锁屏播放页的展示逻辑
 */
public interface LockScreenPresenter extends BaseEvent {

    void setView(LockScreenView view);

    /** 页面可见：刷新并开始走时 */
    void resume();

    /** 页面不可见：停止走时 */
    void pause();

    void destroy();
}
