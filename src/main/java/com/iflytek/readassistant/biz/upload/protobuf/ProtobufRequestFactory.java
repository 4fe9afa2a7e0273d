/*
 * Supplies the protobuf types to the generic request layer: a fresh BaseRequest for common fields
 * and a new ProtobufRequestBuilder per call, so no builder state is shared between requests.
 */
package com.iflytek.readassistant.biz.upload.protobuf;

import com.iflytek.readassistant.dependency.generated.proto.ArticleRequest;
import com.iflytek.readassistant.dependency.generated.proto.BaseRequest;
import com.iflytek.ys.core.http.request.RequestBuilder;
import com.iflytek.ys.core.http.request.RequestFactory;

/**
 * Protobuf协议的请求工厂，用于提供proto协议实体类的请求实例
 * 
 * 
 */
public final class ProtobufRequestFactory implements RequestFactory {

	@Override
	public final Object createBaseRequest() {
		return new BaseRequest();
	}

	@Override
	public final RequestBuilder<BaseRequest, ArticleRequest> createRequestBuilder() {
		return new ProtobufRequestBuilder();
	}

}
