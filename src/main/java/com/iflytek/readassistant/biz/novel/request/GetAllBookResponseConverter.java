/*
 * Converts the reply to the book-list request into a ListResult holding the converted books and
 * the server's hasMore flag.
 */
package com.iflytek.readassistant.biz.novel.request;

import com.iflytek.readassistant.biz.data.model.ListResult;
import com.iflytek.readassistant.biz.upload.protobuf.ProtobufResultHandler;
import com.iflytek.readassistant.dependency.base.utils.JsonUtils;
import com.iflytek.readassistant.dependency.generated.proto.entity.AllBookResponse;
import com.iflytek.ys.core.callback.Callback;

/**
 * 发送 protobuf 消息对应的返回信息转换器
 */
final class GetAllBookResponseConverter extends ProtobufResultHandler {

	GetAllBookResponseConverter(Callback callback) {
		super(callback);
	}

	@Override
	protected Object parseResult(Object response) {
		// The cast relies on the request having been built for AllBookResponse, as
		// GetAllBookRequestHelper does.
		AllBookResponse allBookResponse = (AllBookResponse) response;

		ListResult listResult = new ListResult<>();
		listResult.setList(JsonUtils.toBookList(allBookResponse.books));
		listResult.setHasMore(allBookResponse.hasMore);
		return listResult;
	}
}
