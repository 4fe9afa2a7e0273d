/*
 * Fetches the alert by running an AlertMessageRequest, holding this fetcher and the caller's
 * callback, through TaskRunner.runWithUid, which gets the uid before sending.
 */
package com.iflytek.readassistant.biz.commonalert.request;

import com.iflytek.readassistant.biz.data.uid.TaskRunner;
import com.iflytek.ys.core.callback.Callback;

/**
 * 获取运营消息提示框：取得uid后发送请求，结果为AlertMessage（没有消息时为null）
 */
public final class AlertMessageFetcher {

    public void fetch(Callback callback) {
        TaskRunner.runWithUid(new AlertMessageRequest(this, callback));
    }
}
