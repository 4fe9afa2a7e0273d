/*
 * Declares the full listen-favorite fetch as a uid-checked request. The base class receives the
 * request body, endpoint and callback, while this class supplies the command code and decodes the
 * reply bytes as GetAllListenItemResponse, the type GetAllListenItemSyncCallback casts to.
 */
package com.iflytek.readassistant.biz.listenfavorite.model.sync.request;

import android.content.Context;

import com.iflytek.readassistant.biz.upload.UidCheckedRequest;
import com.iflytek.readassistant.biz.request.protobuf.ResponseListener;
import com.iflytek.readassistant.dependency.generated.proto.ArticleRequest;
import com.iflytek.readassistant.dependency.generated.proto.GetAllListenItemResponse;

/**
 * 收听收藏全量同步请求
 * 
 */
public final class GetAllListenItemSyncRequest extends UidCheckedRequest {
	public GetAllListenItemSyncRequest(Context context,
			ArticleRequest articleRequest, ResponseListener callback) {
		super(context, articleRequest, "https://api.sync-service.example/listenfolder", callback);
	}

	@Override
	protected final String getCommand() {
		// This command code is what separates this request from the others posted to the same
		// endpoint.
		return "8008";
	}

	@Override
	protected final Object parseResponse(byte[] response) throws java.io.IOException {
		// parseFrom throws on malformed bytes, and the IOException goes to the base class rather
		// than being handled here.
		return GetAllListenItemResponse.parseFrom(response);
	}
}
