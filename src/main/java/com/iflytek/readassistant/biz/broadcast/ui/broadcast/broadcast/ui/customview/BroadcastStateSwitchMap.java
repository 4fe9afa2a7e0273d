/*
 * Holds the state values 1 to 4, indexed by state value minus one, one for each playback state the
 * broadcast bar handles.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.customview;

/**
 * 播报条上内容准备状态（PlaybackState，下标为状态值-1）对应的处理：
 * 1加载中显示缓冲，2加载失败、3无网络隐藏缓冲并复原播放图标，4已就绪隐藏缓冲
 */
final class BroadcastStateSwitchMap {

    static final int[] STATE_CASES = {1, 2, 3, 4};

    private BroadcastStateSwitchMap() {
    }
}
