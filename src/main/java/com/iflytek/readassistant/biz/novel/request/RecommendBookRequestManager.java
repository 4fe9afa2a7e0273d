package com.iflytek.readassistant.biz.novel.request;

import com.iflytek.readassistant.biz.data.uid.TaskRunner;
import com.iflytek.ys.core.callback.Callback;

/**
 * 书城推荐书籍的请求（命令9003），每次3本
 */
public class RecommendBookRequestManager {

    /**
     * 取得uid后请求推荐书籍；结果为ListResult（书籍项）
     */
    public void requestRecommendBooks(Callback callback) {
        TaskRunner.runWithUid(new GetRecommendBookRequestHelper(this, callback));
    }
}
