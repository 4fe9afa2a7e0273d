/*
 * Does not run the check itself: it passes this helper, the article, the type and the callback
 * into a SensitiveWordCheckHelper task run through TaskRunner.runWithUid.
 */
package com.iflytek.readassistant.biz.share.request;

import com.iflytek.readassistant.biz.data.uid.TaskRunner;
import com.iflytek.readassistant.biz.listenfavorite.entities.sync.ReqArticle;
import com.iflytek.ys.core.callback.Callback;

/**
 * 分享前检测文章是否含敏感词（命令1033），结果为检测结果文本：空表示没有敏感词，否则为命中的敏感词
 */
public final class SensitiveWordCheckRequestHelper {

    public void check(ReqArticle article, String type, Callback callback) {
        TaskRunner.runWithUid(new SensitiveWordCheckHelper(this, article, type, callback));
    }
}
