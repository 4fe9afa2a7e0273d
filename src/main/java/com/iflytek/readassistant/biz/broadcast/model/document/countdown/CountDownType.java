/*
 * Sleep-timer options, each with its dialog label and minute count. Only the four timed values
 * yield a positive duration.
 */
package com.iflytek.readassistant.biz.broadcast.model.document.countdown;

/**
 * 定时关闭的选项，顺序与定时关闭弹窗中的选项一一对应
 */
public enum CountDownType {
    /** 不开启 */
    NONE("不开启", 0),
    /** 播完当前文章后暂停 */
    AFTER_CURRENT("播完当前", 0),
    MIN_15("15分钟后", 15),
    MIN_30("30分钟后", 30),
    MIN_60("60分钟后", 60),
    MIN_90("90分钟后", 90);

    private final String label;

    // 倒计时的分钟数，不计时的选项为0
    private final int minutes;

    CountDownType(String label, int minutes) {
        this.label = label;
        this.minutes = minutes;
    }

    public String getLabel() {
        return label;
    }

    /**
     * 倒计时时长（毫秒），不计时的选项为0
     */
    long getDuration() {
        // Computed in long milliseconds, so MIN_90 gives 90 × 60 × 1000 = 5400000.
        return minutes * 60L * 1000L;
    }
}
