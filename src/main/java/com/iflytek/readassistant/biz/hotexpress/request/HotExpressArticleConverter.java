/*
 * Turns the ChapterContent2 response of the article request into a CardsResult: hasMore is copied,
 * the extra field is serialized back to a JSON string and the items are parsed into cards.
 */
package com.iflytek.readassistant.biz.hotexpress.request;

import com.iflytek.readassistant.biz.upload.protobuf.ProtobufResultHandler;
import com.iflytek.readassistant.dependency.base.utils.JsonUtils;
import com.iflytek.readassistant.dependency.generated.proto.ChapterContent2;
import com.iflytek.readassistant.route.model.entity.CardsResult;
import com.iflytek.ys.core.callback.Callback;

final class HotExpressArticleConverter extends ProtobufResultHandler {
	

	public HotExpressArticleConverter(Callback callback) {
		super(callback);
	}
	@Override
	protected Object parseResult(Object filedResult) {
		// The cast holds because the article request is built with ChapterContent2 as its response
		// class.
		ChapterContent2 result = (ChapterContent2) filedResult;
		CardsResult cdResult = new CardsResult();
		cdResult.setHasMore(result.hasMore);
		cdResult.setExtra(JsonUtils.toJson(result.extra));
		cdResult.setCards(JsonUtils.parseCards(result.items));
		return cdResult;
	}

}
