/*
 * Runnable posted to the main handler each second; it calls the owner's onTick.
 */
package com.iflytek.readassistant.biz.broadcast.model.document.countdown;

/**
 * 定时关闭的每秒计时
 */
final class CountDownTickTask implements Runnable {

    final CountDownManager owner;

    CountDownTickTask(CountDownManager owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.onTick();
    }
}
