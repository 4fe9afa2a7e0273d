/*
 * Fetches listen item content as a uid-checked request, using command 8005 on the shared
 * listen-folder endpoint. Replies are decoded as ParagraphList, the type
 * GetListenItemContentSyncCallback casts to.
 */
package com.iflytek.readassistant.biz.listenfavorite.model.sync.request;

import android.content.Context;

import com.iflytek.readassistant.biz.upload.UidCheckedRequest;
import com.iflytek.readassistant.biz.request.protobuf.ResponseListener;
import com.iflytek.readassistant.dependency.generated.proto.ArticleRequest;
import com.iflytek.readassistant.dependency.generated.proto.ParagraphList;

/**
 * 获取收听条目内容请求
 * 
 */
public final class GetListenItemListRequest extends UidCheckedRequest {
	public GetListenItemListRequest(Context context,
			ArticleRequest articleRequest, ResponseListener callback) {
		super(context, articleRequest, "https://api.sync-service.example/listenfolder", callback);
	}

	@Override
	protected final String getCommand() {
		return "8005";
	}

	@Override
	protected final Object parseResponse(byte[] response) throws java.io.IOException {
		// Decoding errors surface as an IOException from parseFrom and go to the base request.
		return ParagraphList.parseFrom(response);
	}
}
