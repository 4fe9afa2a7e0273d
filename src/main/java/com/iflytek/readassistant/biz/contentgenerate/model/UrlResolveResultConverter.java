/*
 * Result handler for the resolve-result upload. Instead of the whole ArticleResolveResponse it
 * returns only base.code, so the callback sees just the server status string.
 */
package com.iflytek.readassistant.biz.contentgenerate.model;

import com.iflytek.readassistant.biz.upload.protobuf.ProtobufResultHandler;
import com.iflytek.readassistant.dependency.generated.proto.message.ArticleResolveResponse;
import com.iflytek.ys.core.callback.Callback;

/**
 * 上传url解析结果的result处理器
 */
final class UrlResolveResultConverter extends ProtobufResultHandler {

	public UrlResolveResultConverter(Callback callback) {
		super(callback);
	}

	@Override
	protected final Object parseResult(Object response) {
		// The cast matches the response class ArticleResolveResponse set by
		// UrlResolveResultUploadRequest.
		String result = ((ArticleResolveResponse) response).base.code;
		return result;
	}
}
