/*
 * Describes one downloadable library and tracks its load state with three int constants. Only
 * markReady reaches the ready state that isLoaded reports. markDownloading moves to downloading
 * from any state except ready, and markIdle returns to idle from any state. The url may be filled
 * in later through setUrl, and getDownloadName combines the key and file name to find the
 * library's download task.
 */
package com.iflytek.readassistant.novel.library;

/**
 * 一个按需下载的原生解析库（如PDF解析插件libmupdf.so）：类型、文件名、下载地址和加载状态
 */
final class LibInfo {

    private static final int STATE_IDLE = 0;
    private static final int STATE_DOWNLOADING = 1;
    private static final int STATE_READY = 2;

    private final String key;
    private final String fileName;
    private String url;
    private final String md5;
    /**
     * Volatile so that a state change made on one thread is seen by isLoaded on another.
     */
    private volatile int state = STATE_IDLE;

    /**
     * @param key      库的类型，如"pdf"
     * @param fileName 库的文件名，如"libmupdf.so"
     * @param url      下载地址，查询到之前为空
     * @param md5      文件校验值，没有时为空
     */
    LibInfo(String key, String fileName, String url, String md5) {
        this.key = key;
        this.fileName = fileName;
        this.url = url;
        this.md5 = md5;
    }

    String getKey() {
        return key;
    }

    String getFileName() {
        return fileName;
    }

    String getUrl() {
        return url;
    }

    void setUrl(String url) {
        this.url = url;
    }

    /**
     * 下载任务名，用它认出本库的下载任务
     */
    String getDownloadName() {
        // For key pdf and file libmupdf.so this gives novel_lib_pdf_libmupdf.so.
        return "novel_lib_" + key + "_" + fileName;
    }

    /**
     * 是否已加载到进程中
     */
    boolean isLoaded() {
        return state == STATE_READY;
    }

    /**
     * 已下载，正在加载
     */
    void markDownloading() {
        if (state != STATE_READY) {
            state = STATE_DOWNLOADING;
        }
    }

    /**
     * 已加载
     */
    void markReady() {
        state = STATE_READY;
    }

    /**
     * 加载失败，仍为未加载
     */
    void markIdle() {
        state = STATE_IDLE;
    }

    @Override
    public String toString() {
        return "LibInfo{key='" + key + "', fileName='" + fileName + "', url='" + url + "', md5='" + md5
                + "', state=" + state + "}";
    }
}
