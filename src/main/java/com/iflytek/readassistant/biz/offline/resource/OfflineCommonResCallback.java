/*
 * Handles the reply to the common-resource address request. It reads the first status child of the
 * reply root and treats anything other than "000000" as failure. Otherwise it takes the first
 * linkurl under the first res node, stores it in the owning helper's downloadUrl and starts a
 * DownloadManager task for it. Every failure path goes through onFailure, which reports to the
 * helper's listener and clears the helper's installing flag so installCommonRes can run again.
 * Download progress is not tracked here; the helper picks it up from download events that carry
 * the stored URL.
 */
package com.iflytek.readassistant.biz.offline.resource;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.http.request.ResultCallback;
import com.iflytek.ys.common.download.DownloadManager;
import com.iflytek.ys.common.download.entity.DownloadTask;
import com.iflytek.ys.core.util.common.CollectionUtils;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.json.JsonNode;
import com.iflytek.ys.core.util.json.JsonObject;
import com.iflytek.ys.core.util.log.Logger;

import java.util.Collection;
import java.util.List;

/**
* 通用资源下载地址请求结果回调
*/
final class OfflineCommonResCallback implements ResultCallback<JsonObject> {

    private static final String TAG = "OfflineCommonResHelper";
    /**
     * Helper whose listener, downloadUrl and installing fields this callback reads and writes
     * directly.
     */
    final OfflineCommonResHelper owner;

    OfflineCommonResCallback(OfflineCommonResHelper helper) {
        owner = helper;
    }

    @Override
    public final void onResult(JsonObject xmlDoc) {
        Logger.debug(TAG, "onResult()| xmlDoc = " + xmlDoc);

        // onRequesting is sent on every reply, before the status is checked, so the listener hears
        // it even when the reply then ends in onError.
        if (owner.listener != null) {
            owner.listener.onRequesting();
        }

        String status = null;
        String descinfo = null;
        JsonNode root = xmlDoc.getRoot();
        if (root != null) {
            String tag = "status";
            if (!StringUtils.isEmpty((CharSequence) tag)) {
                List<JsonNode> nodeList = root.getChildren(tag);
                if (!CollectionUtils.isEmpty((Collection<?>) nodeList)) {
                    JsonNode childNode = nodeList.get(0);
                    status = childNode != null ? childNode
                            .getValue() : null;
                }
            }
            tag = "descinfo";
            if (!StringUtils.isEmpty((CharSequence) tag)) {
                List<JsonNode> nodeList = root.getChildren(tag);
                if (!CollectionUtils.isEmpty((Collection<?>) nodeList)) {
                    JsonNode childNode = nodeList.get(0);
                    descinfo = childNode != null ? childNode
                            .getValue() : null;
                }
            }
        }
        // A null root or a missing status child leaves status null, which also fails here, so
        // onFailure can receive null as its code; returning also keeps a null root away from the
        // res lookup below.
        if (!"000000".equals(status)) {
            onFailure(status);
            return;
        }

        String url = null;
        List<JsonNode> nodeList = root.getChildren("res");
        if (CollectionUtils.isEmpty((Collection<?>) nodeList)) {
            // An absent or empty res list is reported with the fixed code "801706", the same code
            // used below when no link is found.
            onFailure("801706");
        } else {
            // 只关心第一个节点及其子节点中可能存在的下载url
            JsonNode res = nodeList.get(0);
            if (res != null) {
                String tag = "linkurl";
                if (!StringUtils.isEmpty((CharSequence) tag)) {
                    List<JsonNode> urlNodeList = res.getChildren(tag);
                    if (!CollectionUtils.isEmpty((Collection<?>) urlNodeList)) {
                        JsonNode urlNode = urlNodeList.get(0);
                        url = urlNode != null ? urlNode.getValue() : null;
                    }
                }
            }
            // downloadUrl is overwritten on every accepted reply, with null when the first res
            // node has no linkurl, so the helper's event filter always follows the latest address.
            owner.downloadUrl = url;
            Logger.debug(TAG, "onResult()| downloadUrl = " + owner.downloadUrl);

            if (StringUtils.isEmpty((CharSequence) owner.downloadUrl)) {
                onFailure("801706");
            } else {
                // 通用资源下载流程
                if (StringUtils.isEmpty((CharSequence) owner.downloadUrl)) {
                    Logger.debug(TAG, "downloadCommonRes()| downloadUrl is null");
                    return;
                }

                // The task is started under downloadUrl, the same value OfflineCommonResHelper
                // compares event URLs with and passes to getTask, so its events are accepted
                // there.
                DownloadTask downloadTask = DownloadTask.create().setUrl(owner.downloadUrl)
                        .setTitle("离线语音通用资源").setType(0).setFlags(0);
                DownloadManager.getInstance(ReadAssistantApp.getAppContext()).startTask(downloadTask);
            }
        }
    }

    @Override
    public final void onFailure(String errorCode) {

        Logger.debug(TAG, "onError()| errorCode = " + errorCode);
        if (owner.listener != null) {
            owner.listener.onError(errorCode, "获取资源地址失败");
        }

        // Clearing installing lets a later installCommonRes call send a new request; without it
        // every further call would be dropped as already running.
        owner.installing = false;
    }
}
