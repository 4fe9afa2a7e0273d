/*
 * Converts the protobuf ArticleResponse of a search into a CardsResult, which
 * ProtobufResultHandler hands on to the wrapped callback.
 */
package com.iflytek.readassistant.biz.search.request;

import com.iflytek.readassistant.biz.upload.protobuf.ProtobufResultHandler;
import com.iflytek.readassistant.dependency.base.utils.JsonUtils;
import com.iflytek.readassistant.dependency.generated.proto.message.ArticleResponse;
import com.iflytek.readassistant.route.model.entity.CardsResult;
import com.iflytek.ys.core.callback.Callback;

/**
 * 搜索结果处理回调
 *
 */
final class SearchResultHandler extends ProtobufResultHandler {
    /**
     * @param cardsResultCallback 搜索结果回调
     */
    SearchResultHandler(Callback<CardsResult> cardsResultCallback) {
        super(cardsResultCallback);
    }

    @Override
    protected final Object parseResult(Object body) {
        // The body must be an ArticleResponse; any other type throws ClassCastException here.
        ArticleResponse articleResponse = (ArticleResponse) body;
        CardsResult result = new CardsResult();
        // hasMore is copied as is, and the raw cards are parsed by JsonUtils.parseCards.
        result.setHasMore((articleResponse.hasMore));
        result.setCards(JsonUtils.parseCards(articleResponse.cards));
        return result;
    }
}
