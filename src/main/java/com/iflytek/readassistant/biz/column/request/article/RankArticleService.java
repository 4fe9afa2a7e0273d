/*
 * Starts the ranking request by running a RankArticleRequestHelper through TaskRunner.runWithUid,
 * with the untyped callback passed unchanged.
 */
package com.iflytek.readassistant.biz.column.request.article;

import com.iflytek.readassistant.biz.data.uid.TaskRunner;
import com.iflytek.ys.core.callback.Callback;

/**
 * 排行榜文章（命令1013）
 */
public final class RankArticleService {

    /**
     * 结果（ColumnCardsResult）在主线程交给callback
     */
    public void sendRequest(Callback callback) {
        TaskRunner.runWithUid(new RankArticleRequestHelper(this, callback));
    }
}
