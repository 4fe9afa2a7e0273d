/* Stand-in for the maker's shared library (com.iflytek.ys): the callbacks of the speech engine. */
package com.iflytek.ys.common.tts.callback;

/**
 * 合成播放回调，在引擎线程上调用。错误码"000000"表示成功
 */
public interface TtsListener {

    /**
     * 开始播放
     */
    void onPlayBegin(long synthesizeId);

    /**
     * 播放进度
     *
     * @param charset      pos所用的字符集
     * @param synthesizeId 合成id
     * @param pos          已播放到的位置：所播文本按charset编码后，已播完部分的字节数
     */
    void onProgressCallBack(String charset, long synthesizeId, int pos);

    /**
     * 播放暂停
     */
    void onPlayPauseCallBack();

    /**
     * 播放恢复
     */
    void onPlayResumeCallBack();

    /**
     * 播放被打断
     */
    void onInterruptedCallback();

    /**
     * 播放结束
     */
    void onPlayCompletedCallBack(String error);

    /**
     * 一次合成（会话）结束
     */
    void onMscSessionEnd(long synthesizeId, String error);
}
