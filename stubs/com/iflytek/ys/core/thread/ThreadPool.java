/* Stand-in for the maker's shared library (com.iflytek.ys): the shared thread pool for background work. */
package com.iflytek.ys.core.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 公共线程池：按需创建线程，空闲线程60秒后回收
 */
public final class ThreadPool {

    public static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(new ThreadFactory() {
        private final AtomicInteger count = new AtomicInteger();

        @Override
        public Thread newThread(Runnable r) {
            return new Thread(r, "ThreadPool-" + count.incrementAndGet());
        }
    });

    private ThreadPool() {
    }
}
