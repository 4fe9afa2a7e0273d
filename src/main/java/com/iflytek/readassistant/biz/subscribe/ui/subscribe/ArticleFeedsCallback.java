/*
 * Converts a decoded article-feeds protobuf message into a CardsResult for the Callback given at
 * construction. ProtobufResultHandler calls parseResult with the decoded message.
 */
package com.iflytek.readassistant.biz.subscribe.ui.subscribe;

import com.iflytek.readassistant.biz.upload.protobuf.ProtobufResultHandler;
import com.iflytek.readassistant.dependency.base.utils.JsonUtils;
import com.iflytek.readassistant.dependency.generated.proto.model.ArticleFeedsResponse;
import com.iflytek.readassistant.route.model.entity.CardsResult;
import com.iflytek.ys.core.callback.Callback;

final class ArticleFeedsCallback extends ProtobufResultHandler {

	public ArticleFeedsCallback(Callback listener) {
		super(listener);
	}

	@Override
	protected final Object parseResult(Object message) {
		// The cast relies on the request being built for ArticleFeedsResponse, as
		// ArticleFeedsRequestTask does. hasMore is copied unchanged so the caller can decide
		// whether to ask for another page.
		ArticleFeedsResponse response = (ArticleFeedsResponse) message;
		CardsResult result = new CardsResult();
		result.setHasMore(response.hasMore);
		result.setCards(JsonUtils.parseCards(response.cards));
		return result;
	}
}
