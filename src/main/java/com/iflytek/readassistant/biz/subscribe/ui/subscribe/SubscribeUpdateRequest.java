/*
 * Subscription-update request. UidCheckedRequest posts the given ArticleRequest to the shared
 * subscribe endpoint under command 7002, and parseResponse decodes the reply bytes as
 * SubscribeUpdateResponse for the ResponseListener passed in.
 */
package com.iflytek.readassistant.biz.subscribe.ui.subscribe;

import android.content.Context;

import com.iflytek.readassistant.biz.upload.UidCheckedRequest;
import com.iflytek.readassistant.biz.request.protobuf.ResponseListener;
import com.iflytek.readassistant.dependency.generated.proto.ArticleRequest;
import com.iflytek.readassistant.dependency.generated.proto.model.SubscribeUpdateResponse;

public final class SubscribeUpdateRequest extends UidCheckedRequest {

    public SubscribeUpdateRequest(Context ctx, ArticleRequest lrRequest, ResponseListener listener) {
        super(ctx, lrRequest, "http://api.voiceapp.example/kting/subscribe", listener);
    }

    @Override
    protected final Object parseResponse(byte[] byteArray) throws java.io.IOException {
        return SubscribeUpdateResponse.parseFrom(byteArray);
    }

    @Override
    protected final String getCommand() {
        // Shares its URL with the other subscribe requests, so this code selects the operation.
        return "7002";
    }

}
