package com.iflytek.readassistant.biz.request;

/**
 * 云端请求（CloudRequest）的结果监听
 */
public interface RequestListener2 {

    /**
     * 请求成功
     *
     * @param result 应答的JSON文本
     * @param id 请求标识
     * @param type 请求类型，见CloudRequest的TYPE_*
     */
    void onSucceed(String result, long id, int type);

    /**
     * 请求失败
     *
     * @param errorCode 错误码
     * @param id 请求标识
     * @param type 请求类型，见CloudRequest的TYPE_*
     */
    void onFailed(String errorCode, long id, int type);
}
