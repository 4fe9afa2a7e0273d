/*
 * Page side of the lock screen player. The presenter pushes article title, subtitle, tip, playing
 * state, progress, buffer and seek progress, the enabled state of previous, next, backward,
 * forward and seek controls, playback speed, and the current time and date as text;
 * unlockAndFinish asks the page to unlock and close and returns a boolean result.
 */
package com.iflytek.readassistant.biz.broadcast.ui.lockscreen;

import com.iflytek.readassistant.dependency.base.event.BaseEvent;

/**
 * 锁屏播放页的视图
 */
public interface LockScreenView {

    void setPresenter(BaseEvent presenter);

    void onDataUpdate(Object object);

    /**
     * 解锁并关闭锁屏页
     */
    boolean unlockAndFinish();

    void onPlaybackReset();

    void setArticleTitle(String title);

    void setSubtitle(String text);

    void setTip(String tipText);

    void setPlayingState(boolean playing);

    void setProgress(int playTime, int totalTime);

    void setPrevEnabled(boolean enable);

    void setNextEnabled(boolean enable);

    void setBufferProgress(int progress);

    void setBackwardEnabled(boolean enable);

    void setForwardEnabled(boolean enable);

    void setSeekEnabled(boolean enable);

    void setSeekProgress(int progress, boolean manually);

    void setSeekProgressDetail(int current, int total, boolean manually);

    void setPlaybackSpeed(int speed);

    /** 显示当前时间，如"08:30" */
    void setTimeText(String timeText);

    /** 显示当前日期，如"5月1日 星期三" */
    void setDateText(String dateText);
}
