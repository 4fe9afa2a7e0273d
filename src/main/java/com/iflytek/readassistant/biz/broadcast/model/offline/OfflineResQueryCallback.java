/*
 * Handles the response of the offline resource list query for its owning
 * OfflineResItemInstallHelper. When the status is "000000" and a "res" list is present, it scans
 * the list for the entry whose name equals the speaker's voice name. That entry's link becomes the
 * owner's downloadUrl and the owner starts downloading. Any other outcome goes through onFailure,
 * which tells the listener and clears the owner's installing flag.
 */
package com.iflytek.readassistant.biz.broadcast.model.offline;

import android.text.TextUtils;

import com.iflytek.readassistant.biz.http.request.ResultCallback;
import com.iflytek.ys.core.util.common.CollectionUtils;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.json.JsonNode;
import com.iflytek.ys.core.util.json.JsonObject;
import com.iflytek.ys.core.util.log.Logger;

import java.util.List;

/**
 * 查询资源列表的回调方法
 */
final class OfflineResQueryCallback implements ResultCallback<JsonObject> {
    final OfflineResItemInstallHelper owner;

    OfflineResQueryCallback(OfflineResItemInstallHelper owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(JsonObject resObj) {
        final JsonObject data = resObj;
        if (owner.listener != null) {
            owner.listener.onQueryFinish(owner.resItem);
        }
        JsonNode node = data.getRoot();
        String status = OfflineResItemInstallHelper.getJsonValue(node, "status");
        OfflineResItemInstallHelper.getJsonValue(node, "descinfo");
        if ("000000".equals(status)) {
            List<JsonNode> vListNode = node.getChildren("res");
            if (CollectionUtils.isEmpty(vListNode)) {
                onFailure("801706");
            } else {
                // Every entry is checked without stopping at a match, so if several entries share
                // the name, the last one's link is kept.
                for (JsonNode dNode : vListNode) {
                    if (owner.resItem != null && !TextUtils.isEmpty(owner.resItem.getVoiceName())) {
                        if (owner.resItem.getVoiceName().equals(OfflineResItemInstallHelper.getJsonValue(dNode, "name"))) {
                            owner.downloadUrl = OfflineResItemInstallHelper.getJsonValue(dNode, "linkurl");
                        }
                    }
                }
                // An empty list and a list without a matching name both end in "801706".
                if (StringUtils.isEmpty((CharSequence) owner.downloadUrl)) {
                    onFailure("801706");
                } else {
                    owner.startDownload();
                }
            }
            return;
        }
        // Any other status is passed to onFailure as the error code.
        onFailure(status);
    }

    @Override
    public void onFailure(String errorCode) {
        Logger.debug("OfflineResItemInstallHelper", "onError()| errorCode= " + errorCode);
        if (owner.listener != null) {
            owner.listener.onError(owner.resItem, errorCode, "获取资源地址失败");
        }
        owner.installing = false;
    }
}
