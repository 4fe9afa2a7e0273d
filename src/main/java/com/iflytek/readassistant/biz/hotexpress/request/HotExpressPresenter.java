/*
 * Builds a hot-express article request from the paging arguments and hands it to
 * TaskRunner.runWithUid, which runs it once a user id exists. The presenter passes itself and the
 * caller's callback into the request, so results come back through that callback rather than as a
 * return value.
 */
package com.iflytek.readassistant.biz.hotexpress.request;

import com.iflytek.readassistant.biz.data.uid.TaskRunner;
import com.iflytek.readassistant.route.model.entity.CardsResult;
import com.iflytek.readassistant.route.model.entity.ThemeTemplate;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.util.log.Logger;

import java.util.List;

/**
 * 按页请求热点快报（命令1029，每页10条），有uid后发送
 */
public final class HotExpressPresenter {

    /**
     * @param action    "1"最新的一页，"2"早于sort的一页
     * @param sort      加载更多时为已显示的最后一条快报的时间
     * @param templates 支持的卡片模板
     * @param callback  结果回调
     */
    public void requestArticles(String action, long sort, List<ThemeTemplate> templates,
                                Callback<CardsResult> callback) {
        Logger.debug("GetHotExpressArticleRequestHelper", "sendRequest()| action = " + action + " sort = " + sort);
        TaskRunner.runWithUid(new HotExpressArticleRequest(this, action, sort, templates, callback));
    }
}
