/*
 * Logs the request, then passes this helper, the type, the ids and the callback into an
 * ArticleDetailCallback task run through TaskRunner.runWithUid, where the request is made.
 */
package com.iflytek.readassistant.biz.subscribe.article;

import com.iflytek.readassistant.biz.data.uid.TaskRunner;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.util.log.Logger;

import java.util.List;

/**
 * 按id取文章详情（命令1007），有uid后发送；结果只含有标题的文章
 */
public final class ArticleRequestHelper {

    /**
     * @param type       请求类型，随请求发给服务端
     * @param articleIds 文章id
     * @param callback   结果回调，结果为文章列表
     */
    public void sendRequest(String type, List<String> articleIds, Callback<List<ArticleInfo>> callback) {
        Logger.info("GetArticleDetailRequestHelper", "sendRequest()| type = " + type + " articleIds = " + articleIds);
        // The id list is passed on as given; an empty or null list is not rejected here.
        TaskRunner.runWithUid(new ArticleDetailCallback(this, type, articleIds, callback));
    }
}
