/*
 * send only schedules a GetBgMusicRequestHelper through TaskRunner.runWithUid; the result arrives
 * later through the callback.
 */
package com.iflytek.readassistant.biz.bgmusic.request;

import com.iflytek.readassistant.biz.data.uid.TaskRunner;
import com.iflytek.ys.core.callback.Callback;

/**
 * 背景音乐列表请求（命令1030），取到uid后发出
 */
public final class BgMusicRequest {

    /**
     * @param callback 结果回调，成功时结果为List&lt;BgMusicItem&gt;（服务端没有列表时为null）
     */
    public void send(Callback callback) {
        TaskRunner.runWithUid(new GetBgMusicRequestHelper(this, callback));
    }
}
