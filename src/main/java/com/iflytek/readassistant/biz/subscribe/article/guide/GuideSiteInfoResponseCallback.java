/*
 * Receives the guide site list and passes a non-empty result, with the manager this callback was
 * built for, to GuideSiteInfoManager.saveSites.
 */
package com.iflytek.readassistant.biz.subscribe.article.guide;

import com.iflytek.readassistant.biz.data.model.GuideSiteInfo;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.util.common.CollectionUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.List;

/**
 * 推荐网站列表的结果：有网站时交给GuideSiteInfoManager缓存并替换；结果为空或失败时保留原来的列表
 */
final class GuideSiteInfoResponseCallback implements Callback<List<GuideSiteInfo>> {
    private final GuideSiteInfoManager manager;

    GuideSiteInfoResponseCallback(GuideSiteInfoManager manager) {
        this.manager = manager;
    }

    @Override
    public void onResult(List<GuideSiteInfo> sites, long requestId) {
        Logger.info("GetGuideSiteInfoRequestHelper", "onResult()| sites = " + sites);
        // Null and empty lists are both skipped, so an empty answer never wipes the current sites.
        if (!CollectionUtils.isEmpty(sites)) {
            GuideSiteInfoManager.saveSites(manager, sites);
        }
    }

    @Override
    public void onError(String errorCode, String errorDesc, long requestId) {
        // Errors are only logged, and the manager is not told about them.
        Logger.info("GetGuideSiteInfoRequestHelper", "onError()| errorCode = " + errorCode);
    }
}
