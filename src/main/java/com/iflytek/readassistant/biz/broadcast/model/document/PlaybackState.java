/*
 * Holds the int codes passed to PlaybackListener.setBufferingState for loading, failure, no
 * network and ready. The private constructor keeps the class from being instantiated.
 */
package com.iflytek.readassistant.biz.broadcast.model.document;

/**
 * 当前朗读内容的准备状态
 */
public final class PlaybackState {

    /** 内容加载中 */
    public static final int LOADING = 1;

    /** 内容加载失败 */
    public static final int FAILED = 2;

    /** 网络未连接，内容无法加载 */
    public static final int NO_NETWORK = 3;

    /** 内容已准备好，可以朗读 */
    public static final int READY = 4;

    private PlaybackState() {
    }
}
