/*
 * Turns a decoded ThemeArticleResponse into a CardsResult holding the response's hasMore flag and
 * its cards parsed by JsonUtils; the ProtobufResultHandler base keeps the callback that receives
 * the result.
 */
package com.iflytek.readassistant.biz.column.model.request;

import com.iflytek.readassistant.biz.upload.protobuf.ProtobufResultHandler;
import com.iflytek.readassistant.dependency.base.utils.JsonUtils;
import com.iflytek.readassistant.dependency.generated.proto.api.ThemeArticleResponse;
import com.iflytek.readassistant.route.model.entity.CardsResult;
import com.iflytek.ys.core.callback.Callback;

final class ThemeArticleResponseConverter extends ProtobufResultHandler
{

	/**
	 * obj must be a ThemeArticleResponse, or the cast throws ClassCastException.
	 */
	@Override
	protected final Object parseResult(Object obj)
	{
		ThemeArticleResponse themeArticleResponse = (ThemeArticleResponse) obj;
		CardsResult cardsResult = new CardsResult();
		cardsResult.setHasMore(themeArticleResponse.hasMore);
		cardsResult.setCards(JsonUtils.parseCards(themeArticleResponse.cards));
		return cardsResult;
	}

	public ThemeArticleResponseConverter(Callback callback)
	{
		super(callback);
	}
}
