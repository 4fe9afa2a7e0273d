/*
 * Builds a ShareResult from a share-detail reply. The reply's sections become the share infos and
 * its images become the article infos, both through DataConverter. hasMore is not set here. The
 * result returns to the ProtobufResultHandler base built with the caller's callback.
 */
package com.iflytek.readassistant.biz.userprofile.share;

import com.iflytek.readassistant.biz.data.helper.DataConverter;
import com.iflytek.readassistant.biz.data.model.ShareResult;
import com.iflytek.readassistant.biz.upload.protobuf.ProtobufResultHandler;
import com.iflytek.readassistant.dependency.generated.proto.SectionResponse;
import com.iflytek.ys.core.callback.Callback;

final class GetShareDetailParser extends ProtobufResultHandler {
    @Override
    protected final Object parseResult(Object response) {
        SectionResponse shareDetailResp = (SectionResponse) response;
        ShareResult result = new ShareResult();
        result.setShareInfos(DataConverter.convert(shareDetailResp.sections));
        result.setArticleInfos(DataConverter.convert(shareDetailResp.images));
        return result;
    }

    public GetShareDetailParser(Callback resultListener) {
        super(resultListener);
    }
}
