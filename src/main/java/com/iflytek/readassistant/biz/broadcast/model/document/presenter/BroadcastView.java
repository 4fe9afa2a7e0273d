/*
 * Interface a presenter uses to drive the player info area: three alternative timer texts, plus
 * two switches that enable or disable the speaker and speed controls.
 */
package com.iflytek.readassistant.biz.broadcast.model.document.presenter;

/**
 * 播放页信息区的视图：定时关闭状态及发音人、语速设置是否可用
 */
public interface BroadcastView {

    /** 显示定时关闭的剩余时间 */
    void setCountDownText(String countDownText);

    /** 定时关闭为"播完当前" */
    void showPlayCompletedText();

    /** 定时关闭未开启 */
    void showTimerClosedText();

    void setChangeSpeakerEnabled(boolean isEnabled);

    void setAdjustSpeedEnabled(boolean isEnabled);
}
