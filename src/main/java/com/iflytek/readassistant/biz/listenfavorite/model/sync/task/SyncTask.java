/*
 * Base for sync tasks: execute starts a request, and the subclass callbacks check isCancelled
 * before touching storage or SyncHelper.
 */
package com.iflytek.readassistant.biz.listenfavorite.model.sync.task;

/**
 * 同步任务：发出请求，结果通过SyncHelper的notify方法交回同步服务
 */
public abstract class SyncTask {

    /**
     * volatile, so a cancel on one thread is seen by callbacks running on another.
     */
    private volatile boolean cancelled;

    /**
     * 开始执行
     */
    public abstract void execute();

    /**
     * 取消：之后到达的结果不再处理
     */
    public void cancel() {
        cancelled = true;
    }

    protected final boolean isCancelled() {
        return cancelled;
    }
}
