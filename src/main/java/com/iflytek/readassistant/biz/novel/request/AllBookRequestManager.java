package com.iflytek.readassistant.biz.novel.request;

import com.iflytek.readassistant.biz.data.uid.TaskRunner;
import com.iflytek.ys.core.callback.Callback;

/**
 * 书城书籍列表的分页请求（命令9004），每页最多20本
 */
public class AllBookRequestManager {

    /**
     * 取得uid后请求从offset开始的一页书籍；结果为ListResult（书籍项和hasMore）
     */
    public void requestBooks(int offset, Callback callback) {
        TaskRunner.runWithUid(new GetAllBookRequestHelper(this, offset, callback));
    }
}
