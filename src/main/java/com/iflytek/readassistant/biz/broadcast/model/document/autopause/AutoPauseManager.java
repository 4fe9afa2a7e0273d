/*
 * Singleton view over CountDownManager's selection for the "pause after the current article"
 * option. It keeps no state of its own.
 */
package com.iflytek.readassistant.biz.broadcast.model.document.autopause;

import com.iflytek.readassistant.biz.broadcast.model.document.countdown.CountDownManager;
import com.iflytek.readassistant.biz.broadcast.model.document.countdown.CountDownType;

/**
 * 播完当前文章后暂停：定时关闭选了"播完当前"时生效
 */
public final class AutoPauseManager {

    /**
     * Being volatile, together with the double-checked lock in getInstance, ensures other threads
     * see a fully constructed instance.
     */
    private static volatile AutoPauseManager instance;

    private AutoPauseManager() {
    }

    public static AutoPauseManager getInstance() {
        if (instance == null) {
            synchronized (AutoPauseManager.class) {
                if (instance == null) {
                    instance = new AutoPauseManager();
                }
            }
        }
        return instance;
    }

    /**
     * 是否在当前文章播完后暂停
     */
    public boolean isPauseAfterArticle() {
        return CountDownManager.getInstance().getSelectedType() == CountDownType.AFTER_CURRENT;
    }

    /**
     * 已暂停，定时关闭恢复为不开启
     */
    public void reset() {
        // Setting NONE also cancels any pending countdown tick and notifies the countdown
        // listeners.
        CountDownManager.getInstance().setSelectedType(CountDownType.NONE);
    }
}
