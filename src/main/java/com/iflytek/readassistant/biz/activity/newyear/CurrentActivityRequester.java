/*
 * Sends the current-activity request only after a uid is available, with the callback passed
 * through to the request helper.
 */
package com.iflytek.readassistant.biz.activity.newyear;

import com.iflytek.readassistant.biz.data.uid.TaskRunner;
import com.iflytek.ys.core.callback.Callback;

/**
 * 获取当前运营活动：取得uid后发送请求，结果为ActivityInfo（没有活动时为null）
 */
public final class CurrentActivityRequester {

    public void requestCurrentActivity(Callback callback) {
        TaskRunner.runWithUid(new GetCurrentActivityRequestHelper(this, callback));
    }
}
