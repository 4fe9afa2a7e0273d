/*
 * Link-resolution request that extends UidCheckedRequest with command "4002". It parses the
 * response body bytes into ArticleResolveResponse for the given ResponseListener. The constructor
 * fixes the endpoint, so callers supply only the context, request body and listener.
 */
package com.iflytek.readassistant.biz.contentgenerate.model;

import android.content.Context;

import com.iflytek.readassistant.biz.upload.UidCheckedRequest;
import com.iflytek.readassistant.biz.request.protobuf.ResponseListener;
import com.iflytek.readassistant.dependency.generated.proto.ArticleRequest;
import com.iflytek.readassistant.dependency.generated.proto.message.ArticleResolveResponse;

/**
 * 链接解析请求
 *
 */
final class ArticleResolveRequest extends UidCheckedRequest {

    @Override
    protected final Object parseResponse(byte[] body) throws java.io.IOException {
        // A malformed body throws IOException from parseFrom rather than returning null.
        return ArticleResolveResponse.parseFrom(body);
    }

    @Override
    protected final String getCommand() {
        return "4002";		//解析请求码
    }

    public ArticleResolveRequest(Context context, ArticleRequest body,
            ResponseListener<ArticleResolveResponse> listener) {
        super(context, body, "https://api.reader.example/kting/do",
                listener);
    }
}
