/*
 * Wraps the last fetch time and the callback in a ShareStatusRequestHelper and hands it to
 * TaskRunner.runWithUid; results arrive through the callback, never as a return value.
 */
package com.iflytek.readassistant.biz.listenfavorite.model.share;

import com.iflytek.readassistant.biz.data.uid.TaskRunner;
import com.iflytek.readassistant.biz.listenfavorite.model.ShareStatusCallback;

/**
 * 请求自lastGetTime以来分享状态有变化的文章（1034）
 */
public final class ShareStatusRequester {

    /**
     * @param lastGetTime 上次取到变化的时间，毫秒
     * @param callback    结果为变化了的文章（ArticleInfo列表）
     */
    public void request(long lastGetTime, ShareStatusCallback callback) {
        TaskRunner.runWithUid(new ShareStatusRequestHelper(callback, lastGetTime, callback));
    }
}
