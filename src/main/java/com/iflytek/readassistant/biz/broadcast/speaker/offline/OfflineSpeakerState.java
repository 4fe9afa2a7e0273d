package com.iflytek.readassistant.biz.broadcast.speaker.offline;

/**
 * 离线发音人的状态
 */
public enum OfflineSpeakerState {
    /** 未下载 */
    idle,
    /** 排队等待下载 */
    waitDownload,
    /** 下载中 */
    downloading,
    /** 已下载，可以使用 */
    usable,
    /** 正在使用 */
    using
}
