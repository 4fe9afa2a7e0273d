/*
 * Subscription-list request. UidCheckedRequest posts the given ArticleRequest to the shared
 * subscribe endpoint under command 7004, and parseResponse decodes the reply bytes as
 * GetSubscribeResponse, the type GetSubscribeListener casts to.
 */
package com.iflytek.readassistant.biz.subscribe.ui.subscribe;

import android.content.Context;

import com.iflytek.readassistant.biz.upload.UidCheckedRequest;
import com.iflytek.readassistant.biz.request.protobuf.ResponseListener;
import com.iflytek.readassistant.dependency.generated.proto.ArticleRequest;
import com.iflytek.readassistant.dependency.generated.proto.model.GetSubscribeResponse;

public final class GetSubscribeRequest extends UidCheckedRequest {

	public GetSubscribeRequest(Context ctx, ArticleRequest lrRequest, ResponseListener listener) {
		super(ctx, lrRequest, "http://api.voiceapp.example/kting/subscribe", listener);
	}

	@Override
	protected final Object parseResponse(byte[] byteArray) throws java.io.IOException {
		return GetSubscribeResponse.parseFrom(byteArray);
	}

	@Override
	protected final String getCommand() {
		// Shares its URL with the other subscribe requests, so this code alone selects the
		// operation.
		return "7004";
	}

}
