/*
 * User-subscription request. UidCheckedRequest posts to the shared subscribe endpoint under
 * command 7003, and parseResponse decodes the reply bytes as GetUserSubscribeResponse for
 * GetUserSubscribeListener.
 */
package com.iflytek.readassistant.biz.subscribe.ui.subscribe;

import android.content.Context;

import com.iflytek.readassistant.biz.upload.UidCheckedRequest;
import com.iflytek.readassistant.biz.request.protobuf.ResponseListener;
import com.iflytek.readassistant.dependency.generated.proto.model.GetUserSubscribeResponse;

public final class GetUserSubscribeRequest extends UidCheckedRequest {

    public GetUserSubscribeRequest(Context ctx, ResponseListener listener) {
        // No request body is built here: null is passed in place of an ArticleRequest, so the call
        // needs nothing from the caller but a context and a listener.
        super(ctx, null, "http://api.voiceapp.example/kting/subscribe", listener);
    }

    @Override
    protected final Object parseResponse(byte[] byteArray) throws java.io.IOException {
        return GetUserSubscribeResponse.parseFrom(byteArray);
    }

    @Override
    protected final String getCommand() {
        return "7003";
    }
}
