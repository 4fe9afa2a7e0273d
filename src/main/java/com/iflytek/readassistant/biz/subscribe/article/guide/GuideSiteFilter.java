/*
 * Turns a guide-site response into the list handed to the request callback. GuideSiteParser parses
 * the response entries, and the result is accepted only if every site is complete.
 */
package com.iflytek.readassistant.biz.subscribe.article.guide;

import android.text.TextUtils;

import com.iflytek.readassistant.biz.data.helper.GuideSiteParser;
import com.iflytek.readassistant.biz.data.model.GuideSiteInfo;
import com.iflytek.readassistant.biz.upload.protobuf.ProtobufResultHandler;
import com.iflytek.readassistant.dependency.generated.proto.DetailResponse;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.util.common.CollectionUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.ArrayList;
import java.util.List;

final class GuideSiteFilter extends ProtobufResultHandler {

    public GuideSiteFilter(Callback callback) {
        super(callback);
    }

    @Override
    protected final Object parseResult(Object msg) {
        List<GuideSiteInfo> siteInfos = GuideSiteParser
                .parseSites(((DetailResponse) msg).entries);
        // An empty parse result is reported as null rather than as an empty list.
        if (CollectionUtils.isEmpty(siteInfos)) {
            return null;
        }
        ArrayList arrayList = new ArrayList();
        // Each site needs a non-empty name, url and id. For example, three parsed sites where the
        // second lacks an id give null, while three complete sites give a new list in the same
        // order.
        for (GuideSiteInfo info : siteInfos) {
            boolean legal;
            if (info == null) {
                legal = false;
            } else if (TextUtils.isEmpty(info.getName()) || TextUtils.isEmpty(
                    info.getUrl()) || TextUtils.isEmpty(info.getId())) {
                Logger.info("GetGuideSiteInfoRequestHelper",
                        "isLegal()" + "| title and content is empty");
                legal = false;
            } else {
                legal = true;
            }
            if (legal) {
                arrayList.add(info);
            } else {
                // One null entry, or one with a missing name, url or id, rejects the whole
                // response with null. ArticleFilter, by contrast, drops only the bad item.
                return null;
            }
        }
        return arrayList;
    }
}
