/*
 * Turns a share-article detail reply into a ShareResult that carries the hasMore flag and the
 * share infos converted by DataConverter. Article infos are not set, the reverse of
 * GetUserShareArticleParser. The result returns to the ProtobufResultHandler base built with the
 * caller's callback.
 */
package com.iflytek.readassistant.biz.userprofile.share;

import com.iflytek.readassistant.biz.data.helper.DataConverter;
import com.iflytek.readassistant.biz.data.model.ShareResult;
import com.iflytek.readassistant.biz.upload.protobuf.ProtobufResultHandler;
import com.iflytek.readassistant.dependency.generated.proto.model.ShareArticleDetailResponse;
import com.iflytek.ys.core.callback.Callback;

final class GetUserShareArticleDetailParser extends ProtobufResultHandler {
    @Override
    protected final Object parseResult(Object response) {
        ShareArticleDetailResponse articleDetailResp = (ShareArticleDetailResponse) response;
        ShareResult result = new ShareResult();
        result.setHasMore(articleDetailResp.hasMore);
        result.setShareInfos(DataConverter.convert(articleDetailResp.shareInfos));
        return result;
    }

    public GetUserShareArticleDetailParser(Callback resultListener) {
        super(resultListener);
    }
}
