/*
 * Hands out ids from a process-wide atomic counter starting at 10000, so concurrent callers
 * receive distinct values: the first call gets 10000, the next 10001.
 */
package com.iflytek.readassistant.dependency.notification;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * 通知id生成：进程内依次递增，避开下载通知的固定id（1010-1013）
 */
public final class NotificationIdGenerator {
    private static final int FIRST_ID = 10000;

    private static final AtomicInteger NEXT_ID = new AtomicInteger(FIRST_ID);

    private NotificationIdGenerator() {
    }

    /**
     * @return 新的通知id
     */
    public static int nextId() {
        return NEXT_ID.getAndIncrement();
    }
}
