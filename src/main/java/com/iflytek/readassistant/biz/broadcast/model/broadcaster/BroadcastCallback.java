package com.iflytek.readassistant.biz.broadcast.model.broadcaster;

/**
 * 合成朗读的回调，在主线程上
 */
public interface BroadcastCallback {

    /** 开始朗读 */
    void onBegin();

    /** 从暂停中继续 */
    void onResume();

    /** 已暂停 */
    void onPause();

    /** 文本读完 */
    void onFinish();

    /** 被打断 */
    void onInterrupt();

    /**
     * 朗读出错
     *
     * @param msg       错误提示
     * @param errorCode 错误码
     */
    void onError(String msg, int errorCode);

    /**
     * 朗读进度：正在朗读的文本范围[startPos, endPos]，相对本次朗读的文本
     */
    void onProgress(int startPos, int endPos);

    /**
     * 一次合成结束时引擎给出的结果码，"000000"为成功
     */
    void onErrorCode(String errorCode);
}
