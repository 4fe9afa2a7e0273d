/*
 * Starts one page request by handing the column id, time cursor and untyped callback to a
 * ColumnHistoryRequestHelper run through TaskRunner.runWithUid.
 */
package com.iflytek.readassistant.biz.column.request.article;

import com.iflytek.readassistant.biz.data.uid.TaskRunner;
import com.iflytek.ys.core.callback.Callback;

/**
 * 栏目的往期文章（命令1012），每页10期
 */
public final class ColumnHistoryService {

    /**
     * 结果（CardsResult）在主线程交给callback
     *
     * @param time 取早于该时间的往期，0为从最新一期开始
     */
    public void sendRequest(String columnId, long time, Callback callback) {
        TaskRunner.runWithUid(new ColumnHistoryRequestHelper(this, columnId, time, callback));
    }
}
