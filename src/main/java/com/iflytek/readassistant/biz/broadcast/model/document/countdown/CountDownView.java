package com.iflytek.readassistant.biz.broadcast.model.document.countdown;

/**
 * 显示定时关闭状态的视图
 */
public interface CountDownView {

    /** 显示剩余时间 */
    void showCountDownText(String text);

    /** 显示"播完当前" */
    void showPlayToEnd();

    /** 显示未开启 */
    void showCountDownOff();
}
