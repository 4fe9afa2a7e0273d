package com.iflytek.readassistant.biz.channel.touch;

/**
 * 频道格子的拖动状态
 */
public interface ChannelItemStateListener {

    /**
     * 拖动状态变化
     *
     * @param action ItemTouchHelper的状态，2（ACTION_STATE_DRAG）为开始拖动
     */
    void onItemState(int action);

    /**
     * 拖动结束，恢复原样
     */
    void onItemReset();
}
