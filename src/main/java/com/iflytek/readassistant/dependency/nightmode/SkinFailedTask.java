/*
 * Counterpart of SkinAppliedTask for a failed skin load: the callback handed to the manager calls
 * onNightModeReset, telling listeners the previous skin is still in place.
 */
package com.iflytek.readassistant.dependency.nightmode;

import com.iflytek.ys.common.skin.manager.base.listener.ListenerCallback;

/**
 * 皮肤加载失败后在主线程通知各监听者
 */
final class SkinFailedTask implements Runnable {
    final SkinChangeListener listener;

    SkinFailedTask(SkinChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        listener.manager.addCallback(new ListenerCallback<NightModeListener>() {
            @Override
            public void onCallback(NightModeListener nightModeListener) {
                nightModeListener.onNightModeReset();
            }
        });
    }
}
