/*
 * Checks whether a server result code equals the success code; a null or any other code is a
 * failure.
 */
package com.iflytek.readassistant.biz.channel.impl;

/**
 * 服务端结果码
 */
final class RespondCode {

    /**
     * 成功
     */
    static final String SUCCESS = "000000";

    private RespondCode() {
    }

    static boolean isSuccess(String code) {
        return SUCCESS.equals(code);
    }
}
