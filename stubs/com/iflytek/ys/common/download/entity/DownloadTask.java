/* Stand-in for the maker's shared library (com.iflytek.ys): one download task, filled in by DownloadManager. */
package com.iflytek.ys.common.download.entity;

/**
 * 下载任务。由create()建立并设置地址、标题和类型，交给DownloadManager.startTask后由下载线程更新状态和进度
 */
public final class DownloadTask {
    private volatile long id;
    private volatile String url;
    private volatile String title;
    private volatile String name;
    private volatile int retryCount;
    private volatile int type;
    private volatile String filePath;
    private volatile DownloadState state = DownloadState.waiting;
    private volatile String errorCode;
    private volatile long totalBytes;
    private volatile long currentBytes;
    private volatile boolean visible = true;
    private volatile boolean viewed;
    private volatile int flags;

    private DownloadTask() {
    }

    public static DownloadTask create() {
        return new DownloadTask();
    }

    public DownloadTask setUrl(String url) {
        this.url = url;
        return this;
    }

    public DownloadTask setTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * 任务名，调用者用它认出自己的任务
     */
    public DownloadTask setName(String name) {
        this.name = name;
        return this;
    }

    /**
     * 失败时的重试次数。下载管理不重试，只记录
     */
    public DownloadTask setRetryCount(int retryCount) {
        this.retryCount = retryCount;
        return this;
    }

    /**
     * 业务类型，如0为离线语音资源
     */
    public DownloadTask setType(int type) {
        this.type = type;
        return this;
    }

    /**
     * 任务标志位，0为默认
     */
    public DownloadTask setFlags(int flags) {
        this.flags = flags;
        return this;
    }

    /** 任务id，交给DownloadManager后分配，越新越大 */
    public long getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    /** 下载到的文件路径 */
    public String getFilePath() {
        return filePath;
    }

    public DownloadState getState() {
        return state;
    }

    /** 出错时的错误码（见DownloadManager），其他状态为null */
    public String getErrorCode() {
        return errorCode;
    }

    /** 文件总字节数，未知时为0 */
    public long getTotalBytes() {
        return totalBytes;
    }

    /** 已下载字节数 */
    public long getDownloadedBytes() {
        return currentBytes;
    }

    /** 是否在通知栏显示 */
    public boolean isVisible() {
        return visible;
    }

    /** 完成后用户是否已查看过 */
    public boolean isViewed() {
        return viewed;
    }

    // 以下由DownloadManager设置

    public void setId(long id) {
        this.id = id;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setState(DownloadState state, String errorCode) {
        this.state = state;
        this.errorCode = errorCode;
    }

    public void setProgress(long currentBytes, long totalBytes) {
        this.currentBytes = currentBytes;
        this.totalBytes = totalBytes;
    }
}
