/*
 * Requests the user's channel lists through TaskRunner.runWithUid, passing a GetUserChannelHelper
 * that reports to an inner core callback, which hands the result on to the caller's common
 * Callback. Success passes the pair straight through; any error is reduced to a null result, so
 * callers tell failure apart only by null.
 */
package com.iflytek.readassistant.biz.channel.user;

import android.util.Pair;

import com.iflytek.readassistant.biz.data.uid.TaskRunner;
import com.iflytek.readassistant.route.data.model.Channel;
import com.iflytek.ys.core.common.Callback;
import com.iflytek.ys.core.util.log.Logger;

import java.util.List;

/**
 * 请求用户的频道（命令2004）
 */
public final class ChannelListRequest {

    /**
     * 结果在主线程交给callback：first为我的频道，second为推荐频道；失败时为null
     *
     * @param recType 推荐频道类型，可为null
     */
    public void request(String recType, final Callback<Pair<List<Channel>, List<Channel>>> callback) {
        Logger.debug("ChannelListRequest", "request() | recType = " + recType);
        // an absent type goes out as the empty (unset) proto string
        TaskRunner.runWithUid(new GetUserChannelHelper(this, recType == null ? "" : recType,
                new com.iflytek.ys.core.callback.Callback<Pair<List<Channel>, List<Channel>>>() {
                    @Override
                    public void onResult(Pair<List<Channel>, List<Channel>> result, long requestId) {
                        // A null callback is allowed; the request still runs and its result is
                        // dropped.
                        if (callback != null) {
                            callback.run(result);
                        }
                    }

                    @Override
                    public void onError(String errorCode, String errorDesc, long requestId) {
                        // Only the code is logged; errorDesc and requestId are discarded.
                        Logger.debug("ChannelListRequest", "onError() | errorCode = " + errorCode);
                        if (callback != null) {
                            callback.run(null);
                        }
                    }
                }));
    }
}
