/*
 * Logs the request, then hands it to TaskRunner.runWithUid wrapped in a NewsRequestUidCallback
 * that holds this helper, the parameters and the caller's callback.
 */
package com.iflytek.readassistant.biz.news.request;

import com.iflytek.readassistant.biz.data.uid.TaskRunner;
import com.iflytek.readassistant.route.model.entity.CardsResult;
import com.iflytek.readassistant.route.model.entity.ThemeTemplate;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.util.log.Logger;

import java.util.List;

/**
 * 请求资讯频道的文章（命令1026），有uid后发送
 */
final class NewsRequestHelper {

    /**
     * @param channelId 频道id
     * @param action    "1"下拉刷新，"2"上拉加载
     * @param templates 支持的卡片模板
     */
    void sendRequest(long channelId, String action, List<ThemeTemplate> templates, Callback<CardsResult> callback) {
        // The log tag differs from the class name, so filter logs by that string.
        Logger.d("GetUserNewsRequestHelper", "sendRequest()| channelId = " + channelId + " action = " + action);
        TaskRunner.runWithUid(new NewsRequestUidCallback(this, channelId, action, templates, callback));
    }
}
