/*
 * Turns the protobuf ParagraphResponse into the List that SplashCacheManager.onResult expects. The
 * list holds at most one SplashInfo, built from the first paragraph.
 */
package com.iflytek.readassistant.biz.splash.cache;

import com.iflytek.readassistant.biz.upload.protobuf.ProtobufResultHandler;
import com.iflytek.readassistant.biz.data.model.SplashInfo;
import com.iflytek.readassistant.dependency.generated.proto.ParagraphEntry;
import com.iflytek.readassistant.dependency.generated.proto.ParagraphResponse;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.util.common.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

final class SplashResponseParser extends ProtobufResultHandler {


    public SplashResponseParser(Callback callback) {
        super(callback);
    }

    @Override
    protected final Object parseResult(Object result) {

        // The cast relies on the request having been built with ParagraphResponse as its response
        // class, as SplashUidCallback does.
        ParagraphResponse paragraphResponse = (ParagraphResponse) result;
        List<SplashInfo> splashInfoList = new ArrayList<SplashInfo>();

        ParagraphEntry[] entries = paragraphResponse.paragraphs;
        // With no paragraphs the list stays empty, which makes the manager clear its cache.
        // Entries after the first are dropped.
        if (!CollectionUtils.isEmpty(entries)) {
            SplashInfo splashInfo = SplashInfo.parse(entries[0]);
            splashInfoList.add(splashInfo);
        }
        return splashInfoList;
    }




}
