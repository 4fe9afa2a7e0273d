package com.iflytek.readassistant.biz.globalconfig;

import java.util.List;

/**
 * GlobalConfig更新回调
 *
 */
public interface GlobalConfigListener {

    /**
     * 接口请求失败回调方法
     *
     * @param errorCode 错误码
     * @param requestId 请求ID
     */
    void onError(String errorCode, long requestId);

    /**
     * 接口请求成功回调方法
     *
     * @param globalConfigInfoList 解析好的{@link GlobalConfigInfo}列表
     */
    void onSuccess(List<GlobalConfigInfo> globalConfigInfoList);
}
