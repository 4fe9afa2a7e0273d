/*
 * Sends the alert-message request only after a uid is available, with the callback passed through
 * to the request helper.
 */
package com.iflytek.readassistant.biz.activity.newyear;

import com.iflytek.readassistant.biz.data.uid.TaskRunner;
import com.iflytek.ys.core.callback.Callback;

/**
 * 获取活动弹窗消息：取得uid后发送请求，结果为AlertMessage列表（没有时为null）
 */
public final class AlertMessageRequester {

    public void requestAlertMessages(Callback callback) {
        TaskRunner.runWithUid(new GetAlertMessageRequestHelper(this, callback));
    }
}
