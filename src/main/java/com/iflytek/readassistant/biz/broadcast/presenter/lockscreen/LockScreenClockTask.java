/*
 * Runnable posted to the main-thread handler that calls the presenter's refreshClock. That method
 * redraws the clock and reposts this task while the page is resumed.
 */
package com.iflytek.readassistant.biz.broadcast.presenter.lockscreen;

/**
 * 锁屏页的走时
 */
final class LockScreenClockTask implements Runnable {

    final LockScreenPresenterImpl presenter;

    LockScreenClockTask(LockScreenPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.refreshClock();
    }
}
