/*
 * Starts the content-package list request by running a DayListenListRequestHelper through
 * TaskRunner.runWithUid with the given callback.
 */
package com.iflytek.readassistant.biz.column.request.daylisten;

import com.iflytek.readassistant.biz.data.uid.TaskRunner;
import com.iflytek.ys.core.callback.Callback;

/**
 * 随时听的内容包列表（命令1019）
 */
public final class DayListenListService {

    /**
     * 结果（List&lt;DayListenArticle&gt;）在主线程交给callback
     */
    public void sendRequest(Callback callback) {
        TaskRunner.runWithUid(new DayListenListRequestHelper(this, callback));
    }
}
