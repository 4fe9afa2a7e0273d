/*
 * Starts the user index request through TaskRunner.runWithUid, handing it a UserIndexRequester
 * that reports to the given callback.
 */
package com.iflytek.readassistant.biz.session.userdata;

import com.iflytek.readassistant.biz.data.uid.TaskRunner;
import com.iflytek.readassistant.biz.session.user.model.ListenRecord;
import com.iflytek.ys.core.callback.Callback;

/**
 * 用户index（收听记录）的请求
 */
final class SessionHelper {

    /**
     * uid就绪后请求用户index，结果为ListenRecord（服务没有返回记录时为null）
     */
    void requestUserIndex(Callback<ListenRecord> callback) {
        TaskRunner.runWithUid(new UserIndexRequester(this, callback));
    }
}
