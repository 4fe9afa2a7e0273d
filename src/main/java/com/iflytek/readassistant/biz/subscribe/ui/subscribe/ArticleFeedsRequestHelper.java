/*
 * Sends the subscription feed request by wrapping action, time, templates and callback in an
 * ArticleFeedsRequestTask and passing it to TaskRunner.runWithUid. The helper keeps no fields, so
 * one instance can serve repeated refresh and load-more calls. Results arrive only through the
 * callback.
 */
package com.iflytek.readassistant.biz.subscribe.ui.subscribe;

import com.iflytek.readassistant.biz.data.uid.TaskRunner;
import com.iflytek.readassistant.route.model.entity.CardsResult;
import com.iflytek.readassistant.route.model.entity.ThemeTemplate;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.util.log.Logger;

import java.util.List;

/**
 * 请求用户订阅源的文章流（命令1010，每页10篇），有uid后发送
 */
public final class ArticleFeedsRequestHelper {
    /**
     * 最新的一页
     */
    public static final String ACTION_REFRESH = "1";
    /**
     * 早于time的一页
     */
    public static final String ACTION_MORE = "2";

    /**
     * @param action    ACTION_REFRESH或ACTION_MORE
     * @param time      加载更多时为已显示的最早文章的时间（毫秒），刷新时为0
     * @param templates 支持的卡片模板
     * @param callback  结果回调
     */
    public void sendRequest(String action, long time, List<ThemeTemplate> templates, Callback<CardsResult> callback) {
        Logger.d("GetArticleFeedsRequestHelper", "sendRequest()| action = " + action + " time = " + time);
        TaskRunner.runWithUid(new ArticleFeedsRequestTask(this, action, time, templates, callback));
    }
}
