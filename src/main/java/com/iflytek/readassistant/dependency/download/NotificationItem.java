/*
 * Collects what one download notification shows, possibly for several tasks: addTitle keeps up to
 * two titles while counting every task and summing their bytes.
 */
package com.iflytek.readassistant.dependency.download;

import android.content.Intent;

/**
 * 一条下载通知的内容
 */
final class NotificationItem {
    /** 通知id */
    long id;
    /** 小图标 */
    int icon;
    /** 说明文字 */
    String description;
    /** 点击通知时发出的Intent，可为null */
    Intent contentIntent;
    /** 附加按钮的Intent，可为null */
    Intent extraIntent;
    /** 是否显示进度 */
    boolean running;
    /** 任务标题，最多记录前两个 */
    String[] titles = new String[2];
    /** 加入的标题总数 */
    int titleCount;
    /** 所有任务的总字节数 */
    long totalBytes;
    /** 所有任务已下载的字节数 */
    long currentBytes;

    /**
     * 加入一个任务的标题和进度
     */
    void addTitle(String title, long total, long current) {
        // Example: three calls fill titles[0] and titles[1] and skip the third title, yet
        // titleCount ends at 3 and the byte totals cover all three tasks.
        if (titleCount < titles.length) {
            titles[titleCount] = title;
        }
        titleCount++;
        totalBytes += total;
        currentBytes += current;
    }
}
