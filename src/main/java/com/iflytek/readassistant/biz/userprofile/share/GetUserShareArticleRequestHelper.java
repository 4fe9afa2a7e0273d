/*
 * Requests one page of the user's shared articles before the given time by handing a
 * GetUserShareArticleCallback to TaskRunner.runWithUid. ShareListPresenter passes 0 for the first
 * page.
 */
package com.iflytek.readassistant.biz.userprofile.share;

import com.iflytek.readassistant.biz.data.uid.TaskRunner;
import com.iflytek.ys.core.callback.Callback;

/**
 * 我分享的文章（命令1023），每页10篇，结果为ShareResult
 */
public final class GetUserShareArticleRequestHelper {

    /**
     * @param time 从这个分享时间之前取，0表示从最新的取
     */
    public void load(long time, Callback callback) {
        TaskRunner.runWithUid(new GetUserShareArticleCallback(this, time, callback));
    }
}
