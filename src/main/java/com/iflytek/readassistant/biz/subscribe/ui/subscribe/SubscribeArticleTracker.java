/*
 * Turns interest events on articles and books into single log lines under one tag. The static and
 * instance entry points all funnel into the private add, which only calls Logger.d. One shared
 * static trackedId links the calls: track sets it, recordAdd stamps it onto each add record, and
 * reset clears it so later records show tracked=null.
 */
package com.iflytek.readassistant.biz.subscribe.ui.subscribe;

import com.iflytek.ys.core.util.log.Logger;

import java.util.HashMap;
import java.util.List;

/**
 * 记录用户对文章、书籍的兴趣行为（阅读、收藏、取消收藏、加入书架等），只写入日志，不上报
 */
public final class SubscribeArticleTracker {
    private static final String TAG = "SubscribeArticleTracker";

    /**
     * Created lazily with double-checked locking; volatile makes the fully built instance visible
     * to other threads.
     */
    private static volatile SubscribeArticleTracker instance;

    /**
     * 当前跟踪的对象（如打开的书），recordAdd记在它名下
     */
    private static String trackedId;

    private SubscribeArticleTracker() {
    }

    public static SubscribeArticleTracker getInstance() {
        if (instance == null) {
            synchronized (SubscribeArticleTracker.class) {
                if (instance == null) {
                    instance = new SubscribeArticleTracker();
                }
            }
        }
        return instance;
    }

    /**
     * 清除当前跟踪的对象
     */
    public static void reset() {
        trackedId = null;
    }

    /**
     * 开始跟踪一个对象（如书籍id）
     */
    public static void track(String id) {
        trackedId = id;
        getInstance().add("track id=" + id);
    }

    /**
     * 跟踪的对象被加入（书架、听单）
     */
    public static void recordAdd(String id) {
        getInstance().add("add id=" + id + " tracked=" + trackedId);
    }

    /**
     * UC文章的阅读时长
     */
    public static void recordUcArticleReadDuration(String articleId, String source, long startTime, long endTime,
                                                   String sourcePage, String statsExtra, String statsTag) {
        // Duration is simply endTime minus startTime, with no unit conversion or range check. For
        // example, start 1000 and end 4500 log duration=3500.
        getInstance().add("read articleId=" + articleId + " source=" + source + " duration="
                + (endTime - startTime) + " page=" + sourcePage + " extra=" + statsExtra + " tag=" + statsTag);
    }

    /**
     * 打开一篇文章，tag为它的订阅源（或来源）
     */
    public void trackArticle(String articleId, String type, String tag) {
        add("open articleId=" + articleId + " type=" + type + " tag=" + tag);
    }

    /**
     * 一篇文章的事件（如收藏、取消收藏）
     */
    public void trackEvent(String event, String articleId, String type, String source) {
        add(event + " articleId=" + articleId + " type=" + type + " source=" + source);
    }

    /**
     * 一批文章的同一事件，每项含articleId、type、source
     */
    public void trackEvents(String event, List<HashMap<String, String>> items) {
        // A null list logs nothing and null items are skipped. An item missing a key logs that
        // field as null through string concatenation.
        if (items == null) {
            return;
        }
        for (HashMap<String, String> item : items) {
            if (item != null) {
                trackEvent(event, item.get("articleId"), item.get("type"), item.get("source"));
            }
        }
    }

    private void add(String record) {
        Logger.d(TAG, record);
    }
}
