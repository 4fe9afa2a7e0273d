/*
 * Runs the city-list request through TaskRunner.runWithUid with a GetCityListHelper, and also
 * serves as the handle that cancels it.
 */
package com.iflytek.readassistant.biz.channel.local;

import com.iflytek.readassistant.biz.data.uid.TaskRunner;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 请求城市列表（命令2005）
 */
final class CityListRequest implements RequestTask {

    private boolean cancelled;

    /**
     * 城市列表（List&lt;Channel&gt;）在主线程交给callback；取消后不再回调
     */
    void request(final Callback callback) {
        Logger.debug("CityListRequest", "request()");
        // The callback is wrapped with this task, so a cancel made any time before the reply
        // blocks the result.
        TaskRunner.runWithUid(new GetCityListHelper(this, new CancellableCallback(this, callback)));
    }

    @Override
    public void cancel() {
        cancelled = true;
    }

    @Override
    public boolean isCancelled() {
        return cancelled;
    }
}
