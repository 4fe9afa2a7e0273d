/*
 * Subscribe-info request. UidCheckedRequest sends the given ArticleRequest to the shared subscribe
 * endpoint under command 7006 and passes the raw reply bytes to parseResponse. parseResponse
 * decodes them as GetSubscribeInfoResponse, the type SubscribeInfoListener casts to.
 */
package com.iflytek.readassistant.biz.subscribe.ui.subscribe;

import android.content.Context;

import com.iflytek.readassistant.biz.upload.UidCheckedRequest;
import com.iflytek.readassistant.biz.request.protobuf.ResponseListener;
import com.iflytek.readassistant.dependency.generated.proto.ArticleRequest;
import com.iflytek.readassistant.dependency.generated.proto.model.GetSubscribeInfoResponse;

public final class GetSubscribeInfoRequest extends UidCheckedRequest {

    public GetSubscribeInfoRequest(Context ctx, ArticleRequest lrRequest, ResponseListener listener) {
        super(ctx, lrRequest, "http://api.voiceapp.example/kting/subscribe", listener);
    }

    @Override
    protected final Object parseResponse(byte[] byteArray) throws java.io.IOException {
        // Decoding failures propagate as the declared IOException instead of producing a result.
        return GetSubscribeInfoResponse.parseFrom(byteArray);
    }

    @Override
    protected final String getCommand() {
        // All four subscribe requests share one URL, so this command code is what tells them
        // apart.
        return "7006";
    }

}
