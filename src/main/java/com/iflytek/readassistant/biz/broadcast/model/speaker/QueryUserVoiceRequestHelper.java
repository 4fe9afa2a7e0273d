/*
 * Starts the user voice query by having TaskRunner run a UserVoiceUidCallback with a uid; that
 * callback receives this helper and the caller's callback.
 */
package com.iflytek.readassistant.biz.broadcast.model.speaker;

import com.iflytek.readassistant.biz.data.uid.TaskRunner;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 查询用户音源（命令2002），取到uid后发出请求，结果为发音人列表
 */
public final class QueryUserVoiceRequestHelper {

    /**
     * @param callback 结果回调，成功时结果为List&lt;SpeakerItem&gt;
     */
    public void sendRequest(Callback callback) {
        Logger.debug("QueryUserVoiceRequestHelper", "sendRequest()");
        TaskRunner.runWithUid(new UserVoiceUidCallback(this, callback));
    }
}
