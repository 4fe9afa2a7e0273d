/*
 * Handles the reply to the speaker-resource address request for the speaker held by
 * OfflineSpeakerResInstallHelper. It checks that the first status child equals "000000". It then
 * scans every res node, and for each one whose name equals the speaker's voice name it copies that
 * node's first linkurl into the helper's downloadUrl. A non-empty result makes the helper start
 * the download. An empty res list, no match or an empty link all end in onFailure with "801706",
 * which notifies the listener with the speaker and clears the helper's installing flag.
 */
package com.iflytek.readassistant.biz.offline.resource;

import android.text.TextUtils;

import com.iflytek.readassistant.biz.http.request.ResultCallback;
import com.iflytek.ys.core.util.common.CollectionUtils;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.json.JsonNode;
import com.iflytek.ys.core.util.json.JsonObject;
import com.iflytek.ys.core.util.log.Logger;

import java.util.Collection;
import java.util.List;

/**
* 离线发音人资源下载地址请求结果回调
*/
final class OfflineSpeakerResCallback implements ResultCallback<JsonObject> {

    private static final String TAG = "OfflineSpeakerResInstallHelper";
    final OfflineSpeakerResInstallHelper owner;

    OfflineSpeakerResCallback(OfflineSpeakerResInstallHelper helper) {
        owner = helper;
    }

    @Override
    public final void onResult(JsonObject xmlDoc) {

        // onRequestDone fires as soon as any reply arrives, before the status check, so a rejected
        // reply produces onRequestDone followed by onError.
        if (owner.listener != null) {
            // 通知发音人资源信息获取完成
            owner.listener.onRequestDone(owner.speakerRes);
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
        // A null root or missing status child leaves status null and fails here; the early return
        // also keeps a null root away from the res lookup below.
        if (!"000000".equals(status)) {
            onFailure(status);
            return;
        }

        List<JsonNode> nodeList = root.getChildren("res");
        if (CollectionUtils.isEmpty((Collection<?>) nodeList)) {
            onFailure("801706");
        } else {
            // The loop does not stop at the first match, so when several res nodes share the name
            // the last one wins. Example: nodes named A with link x, then A with no link, leave
            // downloadUrl null and lead to "801706".
            for (JsonNode res : nodeList) {
                String name = null;
                if (res != null) {
                    String tag = "name";
                    if (!StringUtils.isEmpty((CharSequence) tag)) {
                        List<JsonNode> mTemp = res.getChildren(tag);
                        if (!CollectionUtils.isEmpty((Collection<?>) mTemp)) {
                            JsonNode mMtem = mTemp.get(0);
                            name = mMtem != null ? mMtem.getValue() : null;
                        }
                    }
                }
                // A match needs a non-null speaker with a non-empty voice name, and the name must
                // equal the node's name exactly, case included.
                if (owner.speakerRes != null && !TextUtils.isEmpty(owner.speakerRes.getVoiceName())
                        && owner.speakerRes.getVoiceName().equals(name)) {
                    // 查询到发音人名称匹配的信息
                    String url = null;
                    if (res != null) {
                        String tag = "linkurl";
                        if (!StringUtils.isEmpty((CharSequence) tag)) {
                            List<JsonNode> mTemp = res.getChildren(tag);
                            if (!CollectionUtils.isEmpty((Collection<?>) mTemp)) {
                                JsonNode mMtem = mTemp.get(0);
                                url = mMtem != null ? mMtem.getValue() : null;
                            }
                        }
                    }
                    // When no node matches, downloadUrl keeps its earlier value. installResource
                    // sends this request only while that value is empty, so on this path no match
                    // means failure.
                    owner.downloadUrl = url;
                }
            }

            Logger.debug(TAG, "onResult() | downloadUrl = " + owner.downloadUrl);
            if (StringUtils.isEmpty((CharSequence) owner.downloadUrl)) {
                onFailure("801706");
            } else {
                // downloadResource reads speakerRes and downloadUrl from the helper, so both must
                // be set before this call.
                owner.downloadResource();
            }
        }
    }

    @Override
    public final void onFailure(String errorCode) {

        Logger.debug(TAG, "onError()| errorCode= " + errorCode);
        if (owner.listener != null) {
            owner.listener
                    .onError(owner.speakerRes, errorCode, "获取资源地址失败");
        }

        // Clearing installing lets the next installResource call retry. downloadUrl is still empty
        // on every path that reaches here, so that call requests the address again.
        owner.installing = false;
    }
}
