/*
 * Starts a request for one batch of a content package's articles, handing the id, templates and
 * untyped callback unchanged to a DayListenArticleRequestHelper run through TaskRunner.runWithUid.
 */
package com.iflytek.readassistant.biz.column.request.daylisten;

import com.iflytek.readassistant.biz.data.uid.TaskRunner;
import com.iflytek.readassistant.route.model.entity.ThemeTemplate;
import com.iflytek.ys.core.callback.Callback;

import java.util.List;

/**
 * 随时听内容包的一批文章（命令1020）；每次请求得到另一批
 */
public final class DayListenArticleService {

    /**
     * 结果（文章卡片List&lt;ArticleItem&gt;）在主线程交给callback
     *
     * @param dayListenId 内容包id
     * @param templates   文章模板
     */
    public void sendRequest(String dayListenId, List<ThemeTemplate> templates, Callback callback) {
        TaskRunner.runWithUid(new DayListenArticleRequestHelper(this, dayListenId, templates, callback));
    }
}
