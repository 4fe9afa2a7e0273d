/*
 * Logs the article id, then hands this manager, the id, the templates and the callback to a
 * GetRelatedArticleRequestHelper task run through TaskRunner.runWithUid, where the request is
 * made.
 */
package com.iflytek.readassistant.biz.subscribe.relatedarticle;

import com.iflytek.readassistant.biz.data.uid.TaskRunner;
import com.iflytek.readassistant.route.model.entity.CardsResult;
import com.iflytek.readassistant.route.model.entity.ThemeTemplate;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.util.log.Logger;

import java.util.List;

/**
 * 取一篇文章的相关文章（命令1027），有uid后发送
 */
public final class RelatedArticleRequestManager {

    /**
     * @param articleId 文章id
     * @param templates 支持的卡片模板，不能为null
     * @param callback  结果回调，结果为相关文章的卡片
     */
    public void requestRelatedArticles(String articleId, List<ThemeTemplate> templates,
                                       Callback<CardsResult> callback) {
        Logger.d("GetRelatedArticleRequestHelper", "sendRequest()| articleId = " + articleId);
        // No argument is checked here, so meeting the templates rule stated above is left to the
        // caller.
        TaskRunner.runWithUid(new GetRelatedArticleRequestHelper(this, articleId, templates, callback));
    }
}
