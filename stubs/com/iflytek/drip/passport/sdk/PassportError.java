/* Stand-in for the maker's passport SDK (com.iflytek.drip.passport): the failure an open-platform login ends in. */
package com.iflytek.drip.passport.sdk;

import com.iflytek.drip.passport.sdk.callback.PassportRequestCallback;
import com.iflytek.ys.core.thread.MainThread;

/**
 * 开放平台登录不可用时的失败回调
 */
final class PassportError {
    /** 错误码：服务不可用 */
    static final String NOT_AVAILABLE = "-1";
    /** 错误描述 */
    static final String NOT_AVAILABLE_MSG = "登录服务不可用";

    private PassportError() {
    }

    /**
     * 在主线程回调onFail(NOT_AVAILABLE)
     */
    static void notAvailable(final PassportRequestCallback<?> callback) {
        if (callback == null) {
            return;
        }
        MainThread.getHandler().post(new Runnable() {
            @Override
            public void run() {
                callback.onFail(NOT_AVAILABLE, NOT_AVAILABLE_MSG);
            }
        });
    }
}
