package com.iflytek.readassistant.biz.broadcast.ui.broadcast;

/**
 * 发音人选择框中的一页发音人
 */
public interface BroadcastView {

    /**
     * 清除选中和试听
     */
    void reset();

    /**
     * 重新读取发音人列表
     */
    void reloadSpeakers();

    /**
     * 选择框关闭，释放资源
     */
    void release();
}
