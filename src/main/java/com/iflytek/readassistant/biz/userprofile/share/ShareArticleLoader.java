/*
 * Requests one page of share details for one article by wrapping the article id, the count and the
 * time cursor in a GetUserShareArticleDetailCallback for TaskRunner.runWithUid.
 * ShareDetailPresenter calls it with a count of 20 and the last detail's share time.
 */
package com.iflytek.readassistant.biz.userprofile.share;

import com.iflytek.readassistant.biz.data.uid.TaskRunner;
import com.iflytek.ys.core.callback.Callback;

/**
 * 一篇文章的分享明细（命令1024），结果为ShareResult
 */
public final class ShareArticleLoader {

    /**
     * @param articleId 文章id
     * @param count     条数，0表示由服务决定
     * @param time      从这个分享时间之前取，0表示从最新的取
     */
    public void load(String articleId, int count, long time, Callback callback) {
        TaskRunner.runWithUid(new GetUserShareArticleDetailCallback(this, articleId, count, time, callback));
    }
}
