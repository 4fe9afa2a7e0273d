package com.iflytek.readassistant.biz.broadcast.model.document.countdown;

/**
 * 定时关闭状态的监听：选项变化及倒计时每秒回调一次，在主线程上
 */
public interface CountDownListener {

    /**
     * @param type          当前选项
     * @param remainingTime 剩余时间（毫秒），不计时的选项为0
     */
    void onCountDownChanged(CountDownType type, long remainingTime);
}
