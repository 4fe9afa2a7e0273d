/*
 * Requests shared articles and their details for a list of ids. The ids are read as share ids when
 * byShareId is true and as article ids otherwise. The work is wrapped in a GetShareDetailCallback
 * handed to TaskRunner.runWithUid, and the answer comes back on the callback.
 */
package com.iflytek.readassistant.biz.userprofile.share;

import com.iflytek.readassistant.biz.data.uid.TaskRunner;
import com.iflytek.ys.core.callback.Callback;

import java.util.List;

/**
 * 按分享id或文章id取分享的文章和分享明细（命令1021），结果为ShareResult
 */
public final class GetShareDetailRequestHelper {

    /**
     * @param ids       分享id或文章id
     * @param byShareId true时ids为分享id
     * @param shareType 分享类型
     */
    public void load(List<String> ids, boolean byShareId, String shareType, Callback callback) {
        TaskRunner.runWithUid(new GetShareDetailCallback(this, ids, byShareId, shareType, callback));
    }
}
