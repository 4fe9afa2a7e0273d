package com.iflytek.readassistant.biz.request.protobuf;

/**
 * @description 一般网络请求回调
 */

public interface ResponseListener<T> {

    /**
     * 通知订阅反回结果
     */
    void onResponse(long requestId, T data);

    /**
     * 通知订阅反回失败原因
     */
    void onErrorResponse(long requestId, String error);

}
