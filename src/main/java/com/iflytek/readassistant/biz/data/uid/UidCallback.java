package com.iflytek.readassistant.biz.data.uid;

/**
 * 需要uid的请求：uid就绪后发出请求，取不到uid时报告错误。由TaskRunner.runWithUid执行
 */
public interface UidCallback {

    /**
     * 已有uid，可以发出请求
     */
    void onUidSuccess();

    /**
     * 取不到uid，请求不能发出
     */
    void onUidError();
}
