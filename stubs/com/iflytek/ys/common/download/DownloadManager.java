/* Stand-in for the maker's shared library (com.iflytek.ys): a download manager that fetches files over
 * HttpURLConnection on one worker thread, one task at a time. */
package com.iflytek.ys.common.download;

import android.content.Context;
import android.net.Uri;

import com.iflytek.ys.common.download.entity.DownloadState;
import com.iflytek.ys.common.download.entity.DownloadTask;
import com.iflytek.ys.core.network.http.HttpRequest;
import com.iflytek.ys.core.util.file.FileUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * 下载管理。
 * <p>
 * 任务按提交顺序在一个下载线程中逐个下载：waiting（排队）→ pending（连接）→ running（下载）→ success 或 error。
 * 文件存放在应用的download目录（文件名由地址决定）（外部存储不可用时为内部files/download），先写到.tmp文件，完成后改名。
 * 与网络请求一样，设置了服务地址（系统属性ra.server）时从该服务下载，保留路径。
 * 每次状态变化和进度变化（至少1%或0.5秒）都交给通知处理者。错误码：
 * 901 连接或传输中断（可重新下载），902 服务器返回非200，903 文件写入失败，907 文件已下载过（文件已存在）。
 */
public final class DownloadManager {
    private static final String TAG = "DownloadManager";
    private static final String ERROR_NETWORK = "901";
    private static final String ERROR_HTTP_STATUS = "902";
    private static final String ERROR_FILE = "903";
    private static final String ERROR_FILE_EXISTS = "907";

    private static volatile DownloadManager instance;

    private final Context context;
    private final DownloadTaskRegistry registry;
    private final ExecutorService worker;
    private volatile DownloadNotificationHandler notificationHandler;
    private long lastId;

    private DownloadManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.registry = DownloadTaskRegistry.getInstance(this.context);
        this.worker = Executors.newSingleThreadExecutor(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread thread = new Thread(r, "ys-download");
                thread.setDaemon(true);
                return thread;
            }
        });
    }

    public static DownloadManager getInstance(Context context) {
        if (instance == null) {
            synchronized (DownloadManager.class) {
                if (instance == null) {
                    instance = new DownloadManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * 设置通知处理者（如应用的下载通知栏）
     */
    public void setNotificationHandler(DownloadNotificationHandler handler) {
        this.notificationHandler = handler;
    }

    /**
     * 所有任务（含已完成和出错的），按提交顺序
     */
    public ArrayList<DownloadTask> getAllTasks() {
        return registry.getAll();
    }

    /**
     * 地址对应的最近一个任务，没有时为null
     */
    public DownloadTask getTask(String url) {
        DownloadTask found = null;
        if (url != null) {
            for (DownloadTask task : registry.getAll()) {
                if (url.equals(task.getUrl()) && (found == null || task.getId() > found.getId())) {
                    found = task;
                }
            }
        }
        return found;
    }

    /**
     * 重新下载地址对应的最近一个任务（先删除未完成的文件）；没有该任务时忽略
     */
    public void restartTask(String url) {
        DownloadTask task = getTask(url);
        if (task == null) {
            return;
        }
        if (task.getFilePath() != null) {
            new File(task.getFilePath() + ".tmp").delete();
        }
        startTask(task);
    }

    /**
     * 停止任务名为name的未完成任务（排队中的不再下载，下载中的在下一块数据前停止，未完成的文件删除）
     */
    public void cancel(String name) {
        if (name == null) {
            return;
        }
        for (DownloadTask task : registry.getAll()) {
            DownloadState state = task.getState();
            boolean unfinished = state == DownloadState.waiting || state == DownloadState.pending
                    || state == DownloadState.running;
            if (name.equals(task.getName()) && unfinished) {
                task.setState(DownloadState.stopped, null);
                notifyChanged(task);
            }
        }
    }

    /**
     * 提交下载任务：分配id和文件路径，排队等待下载线程
     */
    public void startTask(final DownloadTask task) {
        synchronized (this) {
            // id递增且取当前时间，越新越大，也避开通知栏的固定id（1010-1013）
            lastId = Math.max(lastId + 1, System.currentTimeMillis());
            task.setId(lastId);
        }
        if (task.getFilePath() == null) {
            task.setFilePath(new File(getDownloadDir(), fileNameOf(task)).getAbsolutePath());
        }
        task.setProgress(0, 0);
        task.setState(DownloadState.waiting, null);
        registry.put(task);
        notifyChanged(task);
        worker.execute(new Runnable() {
            @Override
            public void run() {
                download(task);
            }
        });
    }

    private File getDownloadDir() {
        File dir = context.getExternalFilesDir("download");
        if (dir == null) {
            dir = new File(context.getFilesDir(), "download");
        }
        return dir;
    }

    private static String fileNameOf(DownloadTask task) {
        String name = null;
        if (task.getUrl() != null) {
            name = Uri.parse(task.getUrl()).getLastPathSegment();
        }
        if (name == null || name.length() == 0) {
            name = "download";
        }
        // 同一地址总是同一文件，已下载过的地址再次下载时得到907
        return Integer.toHexString(task.getUrl() == null ? 0 : task.getUrl().hashCode()) + "_" + name;
    }

    private void download(DownloadTask task) {
        if (task.getState() == DownloadState.stopped) {
            return;
        }
        File target = new File(task.getFilePath());
        if (target.exists()) {
            task.setProgress(target.length(), target.length());
            finish(task, DownloadState.error, ERROR_FILE_EXISTS);
            return;
        }
        task.setState(DownloadState.pending, null);
        notifyChanged(task);

        File temp = new File(target.getPath() + ".tmp");
        File dir = target.getParentFile();
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            finish(task, DownloadState.error, ERROR_FILE);
            return;
        }

        HttpURLConnection connection = null;
        InputStream in = null;
        OutputStream out = null;
        try {
            connection = (HttpURLConnection) HttpRequest.resolveUrl(task.getUrl()).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            connection.setInstanceFollowRedirects(true);
            int status = connection.getResponseCode();
            if (status != HttpURLConnection.HTTP_OK) {
                Logger.warn(TAG, "download()| http status " + status + " for " + task.getUrl());
                finish(task, DownloadState.error, ERROR_HTTP_STATUS);
                return;
            }
            long total = Math.max(connection.getContentLength(), 0);
            in = connection.getInputStream();
            try {
                out = new FileOutputStream(temp);
            } catch (IOException e) {
                finish(task, DownloadState.error, ERROR_FILE);
                return;
            }
            task.setProgress(0, total);
            task.setState(DownloadState.running, null);
            notifyChanged(task);

            byte[] buffer = new byte[16 * 1024];
            long current = 0;
            long lastNotifyBytes = 0;
            long lastNotifyTime = System.currentTimeMillis();
            int read;
            while ((read = in.read(buffer)) != -1) {
                if (task.getState() == DownloadState.stopped) {
                    return;
                }
                try {
                    out.write(buffer, 0, read);
                } catch (IOException e) {
                    finish(task, DownloadState.error, ERROR_FILE);
                    return;
                }
                current += read;
                task.setProgress(current, total);
                long now = System.currentTimeMillis();
                if (now - lastNotifyTime >= 500 || (total > 0 && (current - lastNotifyBytes) * 100 >= total)) {
                    lastNotifyTime = now;
                    lastNotifyBytes = current;
                    notifyChanged(task);
                }
            }
            out.close();
            out = null;
            if (!temp.renameTo(target)) {
                finish(task, DownloadState.error, ERROR_FILE);
                return;
            }
            task.setProgress(current, total > 0 ? total : current);
            finish(task, DownloadState.success, null);
        } catch (IOException e) {
            Logger.warn(TAG, "download()| interrupted: " + task.getUrl(), e);
            finish(task, DownloadState.error, ERROR_NETWORK);
        } finally {
            FileUtils.closeQuietly(in);
            FileUtils.closeQuietly(out);
            if (connection != null) {
                connection.disconnect();
            }
            if (task.getState() != DownloadState.success) {
                temp.delete();
            }
        }
    }

    private void finish(DownloadTask task, DownloadState state, String errorCode) {
        task.setState(state, errorCode);
        notifyChanged(task);
    }

    private void notifyChanged(DownloadTask task) {
        DownloadNotificationHandler handler = notificationHandler;
        if (handler != null) {
            try {
                handler.updateNotification(task);
            } catch (RuntimeException e) {
                Logger.error(TAG, "notifyChanged()| handler failed", e);
            }
        }
    }
}
