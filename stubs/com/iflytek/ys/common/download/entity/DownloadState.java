/* Stand-in for the maker's shared library (com.iflytek.ys): the states of a download task. */
package com.iflytek.ys.common.download.entity;

/**
 * 下载状态：waiting排队中，pending连接中，started已开始，running下载中，stopped已停止，removed已移除，success已完成，error出错
 */
public enum DownloadState {
    waiting,
    pending,
    started,
    running,
    stopped,
    removed,
    success,
    error
}
