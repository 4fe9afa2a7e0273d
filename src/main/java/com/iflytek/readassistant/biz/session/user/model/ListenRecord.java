/*
 * Holds one user's listening statistics from the user index request: an item count, a total
 * listening duration and a last-listen time.
 */
package com.iflytek.readassistant.biz.session.user.model;

/**
 * 用户的收听记录（用户index）：分享的文章数、累计收听时长和最后收听时间
 */
public class ListenRecord {

    /**
     * 文章数
     */
    private int count;

    /**
     * 累计收听时长，毫秒
     */
    private long listenDuration;

    /**
     * 最后收听时间，毫秒
     */
    private long lastListenTime;

    public int getCount() {
        return count;
    }

    /**
     * The setter name differs from the field: setListenCount writes count, which getCount reads.
     */
    public void setListenCount(int count) {
        this.count = count;
    }

    /**
     * @return 累计收听时长，毫秒
     */
    public long getListenTime() {
        return listenDuration;
    }

    public void setListenDuration(long listenDuration) {
        this.listenDuration = listenDuration;
    }

    public void setLastListenTime(long lastListenTime) {
        this.lastListenTime = lastListenTime;
    }

    @Override
    public String toString() {
        // ListenRecordManager's result logging prints records through this text.
        return "ListenRecord{count=" + count + ", listenDuration=" + listenDuration
                + ", lastListenTime=" + lastListenTime + '}';
    }
}
