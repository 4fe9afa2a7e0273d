/*
 * Converts the SyncResponse reply for recommended books into a ListResult whose list holds the
 * converted items.
 */
package com.iflytek.readassistant.biz.novel.request;

import com.iflytek.readassistant.biz.data.model.ListResult;
import com.iflytek.readassistant.biz.upload.protobuf.ProtobufResultHandler;
import com.iflytek.readassistant.dependency.base.utils.JsonUtils;
import com.iflytek.readassistant.dependency.generated.proto.SyncResponse;
import com.iflytek.ys.core.callback.Callback;

/**
 * 发送 protobuf 消息对应的返回信息转换器
 */
final class GetRecommendBookResponseConverter extends ProtobufResultHandler {

	GetRecommendBookResponseConverter(Callback callback) {
		super(callback);
	}

	@Override
	protected Object parseResult(Object response) {
		SyncResponse syncResponse = (SyncResponse) response;


		ListResult listResult = new ListResult<>();
		// Only the list is filled; unlike the other converters, hasMore is not set here.
		listResult.setList(JsonUtils.toBookList(syncResponse.items));
		return listResult;
	}
}
