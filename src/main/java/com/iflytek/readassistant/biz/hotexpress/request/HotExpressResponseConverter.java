/*
 * Turns the ChapterInfo response of the recommendation request into an ArticleListResult, parsing
 * the items into cards and copying the count and hasMore flag unchanged.
 */
package com.iflytek.readassistant.biz.hotexpress.request;

import com.iflytek.readassistant.biz.upload.protobuf.ProtobufResultHandler;
import com.iflytek.readassistant.dependency.base.utils.JsonUtils;
import com.iflytek.readassistant.dependency.generated.proto.ChapterInfo;
import com.iflytek.readassistant.route.common.entities.ArticleListResult;
import com.iflytek.ys.core.callback.Callback;

final class HotExpressResponseConverter extends ProtobufResultHandler {
	

	public HotExpressResponseConverter(Callback callback) {
		super(callback);
	}
	@Override
	protected Object parseResult(Object filedResult) {
		// The cast relies on the request declaring ChapterInfo as its response class.
		ChapterInfo result = (ChapterInfo) filedResult;
		ArticleListResult response = new ArticleListResult();
		response.setItems(JsonUtils.parseCards(result.items));
		response.setCount(result.count);
		response.setHasMore(result.hasMore);
		return response;
	}

}
