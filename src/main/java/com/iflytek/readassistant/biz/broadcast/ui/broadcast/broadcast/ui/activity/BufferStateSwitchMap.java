/*
 * Holds the state values 1 to 4, indexed by state value minus one, for choosing whether the
 * playback page shows the buffering indicator.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.activity;

/**
 * 播放页内容准备状态（PlaybackState，下标为状态值-1）对应的处理：1加载中显示缓冲，2～4隐藏缓冲
 */
final class BufferStateSwitchMap {

    static final int[] INDEX = {1, 2, 3, 4};

    private BufferStateSwitchMap() {
    }
}
