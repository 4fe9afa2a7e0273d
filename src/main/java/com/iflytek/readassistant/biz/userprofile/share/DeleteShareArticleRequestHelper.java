/*
 * Deletes shared articles by id. The ids and the callback are wrapped in a
 * DeleteShareArticleCallback and handed to TaskRunner.runWithUid, so the result arrives on the
 * callback rather than as a return value.
 */
package com.iflytek.readassistant.biz.userprofile.share;

import com.iflytek.readassistant.biz.data.uid.TaskRunner;
import com.iflytek.ys.core.callback.Callback;

import java.util.List;

/**
 * 删除我分享的文章（命令1032），结果为应答的结果码
 */
public final class DeleteShareArticleRequestHelper {

    public void delete(List<String> articleIds, Callback callback) {
        TaskRunner.runWithUid(new DeleteShareArticleCallback(this, articleIds, callback));
    }
}
