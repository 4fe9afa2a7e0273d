/*
 * Returns true only while the stored flag says the click-to-read guide has not yet been shown.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast;

/**
 * 播放页引导的展示判断
 */
public final class BroadcastGuideHelper {

    private BroadcastGuideHelper() {
    }

    /**
     * 是否需要显示正文的"点击朗读"引导
     */
    public static boolean shouldShowClickReadGuide() {
        return !BroadcastGuideSettings.isClickReadGuideShown();
    }
}
