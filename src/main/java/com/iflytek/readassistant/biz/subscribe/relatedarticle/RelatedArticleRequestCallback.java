/*
 * Handles the related-article response: the base ProtobufResultHandler holds the caller's
 * callback, and parseResult converts the ListResponse items into cards through JsonUtils and wraps
 * them in a CardsResult.
 */
package com.iflytek.readassistant.biz.subscribe.relatedarticle;

import com.iflytek.readassistant.biz.upload.protobuf.ProtobufResultHandler;
import com.iflytek.readassistant.dependency.base.utils.JsonUtils;
import com.iflytek.readassistant.dependency.generated.proto.ListResponse;
import com.iflytek.readassistant.route.model.entity.CardsResult;
import com.iflytek.ys.core.callback.Callback;

/**
 * 相关文章请求回掉
 */
final class RelatedArticleRequestCallback extends ProtobufResultHandler {

    public RelatedArticleRequestCallback(Callback callback) {
        super(callback);
    }

    @Override
    protected final Object parseResult(Object response) {
        // The response must be a ListResponse, or this cast throws ClassCastException.
        ListResponse listResponse = (ListResponse) response;
        CardsResult List = new CardsResult();
        List.setCards(JsonUtils.parseCards(listResponse.items));
        return List;
    }
}
