/* Stand-in for the maker's shared library (com.iflytek.ys): runs tasks one after another on a background thread. */
package com.iflytek.ys.core.task;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * 任务执行器：提交的任务在一条后台线程上按提交顺序执行
 */
public final class TaskExecutor {
    private static volatile TaskExecutor instance;

    private final ExecutorService executor = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            return new Thread(r, "TaskExecutor");
        }
    });

    private TaskExecutor() {
    }

    public static TaskExecutor getInstance() {
        if (instance == null) {
            synchronized (TaskExecutor.class) {
                if (instance == null) {
                    instance = new TaskExecutor();
                }
            }
        }
        return instance;
    }

    /**
     * 提交一个任务，立即返回
     */
    public void execute(Runnable task) {
        executor.execute(task);
    }
}
