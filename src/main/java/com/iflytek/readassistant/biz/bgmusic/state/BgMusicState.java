/*
 * getValue returns a fixed code, not the ordinal: LOADING has ordinal 2 but value 3.
 */
package com.iflytek.readassistant.biz.bgmusic.state;

/**
 * 背景音乐列表项的状态，值与列表项视图的状态图标对应：1播放中，3加载中，其余不显示
 */
public enum BgMusicState {
    /** 未选中 */
    NORMAL(0),
    /** 已选中，随朗读播放 */
    PLAYING(1),
    /** 下载中 */
    LOADING(3);

    private final int value;

    BgMusicState(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
