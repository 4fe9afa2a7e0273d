/*
 * Classifies an error code by its leading characters only. A null code, or any code not starting
 * with NETWORK_ERROR_PREFIX, counts as non-network.
 */
package com.iflytek.readassistant.dependency.base.utils;

/**
 * 错误码的分类
 */
public final class ErrorCodeHelper {
    /**
     * 网络层错误码的前缀：801701 请求发送失败，801702 网络未连接，801703 没有收到结果，801704 服务器返回错误状态 ...
     */
    private static final String NETWORK_ERROR_PREFIX = "8017";

    private ErrorCodeHelper() {
    }

    /**
     * 是否为网络错误（界面据此提示检查网络），否则为服务端或数据的错误
     */
    public static boolean isNetworkError(String errorCode) {
        return errorCode != null && errorCode.startsWith(NETWORK_ERROR_PREFIX);
    }
}
