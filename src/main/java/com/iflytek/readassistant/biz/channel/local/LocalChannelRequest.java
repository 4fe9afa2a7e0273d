/*
 * Runs the request for one city's local channel through TaskRunner.runWithUid with a
 * GetLocalChannelHelper, and also serves as the handle that cancels it.
 */
package com.iflytek.readassistant.biz.channel.local;

import com.iflytek.readassistant.biz.data.uid.TaskRunner;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 请求城市的本地频道（命令2007）
 */
final class LocalChannelRequest implements RequestTask {

    private boolean cancelled;

    /**
     * 本地频道（Channel）在主线程交给callback；取消后不再回调
     *
     * @param cityCode 城市行政区划代码
     */
    void request(String cityCode, Callback callback) {
        Logger.debug("LocalChannelRequest", "request() | cityCode = " + cityCode);
        // The city code goes to the helper unchanged, and the callback is wrapped with this task
        // so that a cancel blocks the reply.
        TaskRunner.runWithUid(new GetLocalChannelHelper(this, cityCode, new CancellableCallback(this, callback)));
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
