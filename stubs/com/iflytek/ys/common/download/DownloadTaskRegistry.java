/* Stand-in for the maker's shared library (com.iflytek.ys): the process-wide table of download tasks by id. */
package com.iflytek.ys.common.download;

import android.content.Context;

import com.iflytek.ys.common.download.entity.DownloadTask;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 下载任务表（本进程内存中），按加入顺序保存
 */
public final class DownloadTaskRegistry {
    private static volatile DownloadTaskRegistry instance;

    private final Map<Long, DownloadTask> tasks = new LinkedHashMap<Long, DownloadTask>();

    private DownloadTaskRegistry() {
    }

    public static DownloadTaskRegistry getInstance(Context context) {
        if (instance == null) {
            synchronized (DownloadTaskRegistry.class) {
                if (instance == null) {
                    instance = new DownloadTaskRegistry();
                }
            }
        }
        return instance;
    }

    /**
     * 按id取任务，没有时返回null
     */
    public synchronized DownloadTask getTask(long id) {
        return tasks.get(id);
    }

    synchronized void put(DownloadTask task) {
        tasks.put(task.getId(), task);
    }

    synchronized ArrayList<DownloadTask> getAll() {
        return new ArrayList<DownloadTask>(tasks.values());
    }
}
