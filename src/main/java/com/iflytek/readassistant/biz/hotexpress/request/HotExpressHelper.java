/*
 * Sends the latest hot-express list request: it builds a HotExpressRequest carrying this helper,
 * the action, the sort time and the callback, and gives it to TaskRunner.runWithUid to run.
 */
package com.iflytek.readassistant.biz.hotexpress.request;

import com.iflytek.readassistant.biz.data.uid.TaskRunner;
import com.iflytek.readassistant.route.common.entities.ArticleListResult;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 请求热点快报的最新列表（命令1028，20条），有uid后发送
 */
public final class HotExpressHelper {

    /**
     * @param action   "1"最新的一页
     * @param sort     上次看过的最新快报的时间，结果的count为比它新的快报数
     * @param callback 结果回调
     */
    public void requestList(String action, long sort, Callback<ArticleListResult> callback) {
        Logger.debug("GetHotExpressRequestHelper", "sendRequest()| action = " + action + " sort = " + sort);
        TaskRunner.runWithUid(new HotExpressRequest(this, action, sort, callback));
    }
}
