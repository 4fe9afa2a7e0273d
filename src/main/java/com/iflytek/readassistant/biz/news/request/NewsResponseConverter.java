package com.iflytek.readassistant.biz.news.request;

import com.iflytek.readassistant.biz.upload.protobuf.ProtobufResultHandler;
import com.iflytek.readassistant.dependency.base.utils.JsonUtils;
import com.iflytek.readassistant.dependency.generated.proto.message.ArticleResponse;
import com.iflytek.readassistant.route.model.entity.CardsResult;
import com.iflytek.ys.core.callback.Callback;

/**
 * Turns a decoded ArticleResponse into a CardsResult for the callback held by
 * ProtobufResultHandler, copying the base field and parsing the articles into cards.
 */
final class NewsResponseConverter extends ProtobufResultHandler {

    public NewsResponseConverter(Callback callback) {
        super(callback);
    }

    @Override
    protected final Object parseResult(Object response) {
        // Throws ClassCastException if the handler is given any other response type.
        ArticleResponse response_e = (ArticleResponse) response;
        CardsResult result = new CardsResult();
        result.setBase(response_e.base);
        result.setCards(JsonUtils.parseCards(response_e.articles));
        return result;
    }
}
