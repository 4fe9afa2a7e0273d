/*
 * Turns a user-shared-articles reply into a ShareResult holding the hasMore flag and the article
 * infos converted by DataConverter. Share infos are not set here. The result goes back to the
 * ProtobufResultHandler base that was built with the caller's callback.
 */
package com.iflytek.readassistant.biz.userprofile.share;

import com.iflytek.readassistant.biz.data.helper.DataConverter;
import com.iflytek.readassistant.biz.data.model.ShareResult;
import com.iflytek.readassistant.biz.upload.protobuf.ProtobufResultHandler;
import com.iflytek.readassistant.dependency.generated.proto.model.UserShareArticleResponse;
import com.iflytek.ys.core.callback.Callback;

final class GetUserShareArticleParser extends ProtobufResultHandler {
    @Override
    protected final Object parseResult(Object response) {
        UserShareArticleResponse articleByDateResp = (UserShareArticleResponse) response;
        ShareResult result = new ShareResult();
        result.setHasMore(articleByDateResp.hasMore);
        result.setArticleInfos(DataConverter.convert(articleByDateResp.articleInfos));
        return result;
    }

    public GetUserShareArticleParser(Callback resultListener) {
        super(resultListener);
    }
}
