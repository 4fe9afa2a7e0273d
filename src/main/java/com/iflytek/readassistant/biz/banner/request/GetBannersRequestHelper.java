/*
 * Wraps a banner request for one channel in a GetBannersRequest task and runs it once a uid is
 * available.
 */
package com.iflytek.readassistant.biz.banner.request;

import com.iflytek.readassistant.biz.data.uid.TaskRunner;
import com.iflytek.readassistant.route.banner.model.BannerInfo;
import com.iflytek.readassistant.route.model.entity.ThemeTemplate;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.util.log.Logger;

import java.util.List;

/**
 * 请求一个频道的横幅（命令1016），有uid后发送
 */
public final class GetBannersRequestHelper {

    /**
     * @param channelId 频道id
     * @param templates 支持的横幅模板，不能为null
     * @param callback  结果回调；频道没有横幅时结果为null或空列表
     */
    public void sendRequest(long channelId, List<ThemeTemplate> templates, Callback<List<BannerInfo>> callback) {
        Logger.debug("GetBannersRequestHelper", "sendRequest()| channelId = " + channelId);
        // The request is only queued here; the callback fires later from the task, not from this
        // call.
        TaskRunner.runWithUid(new GetBannersRequest(this, channelId, templates, callback));
    }
}
