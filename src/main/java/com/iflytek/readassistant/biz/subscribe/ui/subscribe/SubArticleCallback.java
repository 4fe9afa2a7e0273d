/*
 * Converts a decoded SubArticleResponse into a CardsResult for the Callback given at construction.
 * ProtobufResultHandler calls parseResult with the decoded message.
 */
package com.iflytek.readassistant.biz.subscribe.ui.subscribe;

import com.iflytek.readassistant.biz.upload.protobuf.ProtobufResultHandler;
import com.iflytek.readassistant.dependency.base.utils.JsonUtils;
import com.iflytek.readassistant.dependency.generated.proto.model.SubArticleResponse;
import com.iflytek.readassistant.route.model.entity.CardsResult;
import com.iflytek.ys.core.callback.Callback;

final class SubArticleCallback extends ProtobufResultHandler {

    public SubArticleCallback(Callback listener) {
        super(listener);
    }

    @Override
    protected final Object parseResult(Object message) {
        SubArticleResponse responseObject = (SubArticleResponse) message;
        CardsResult result = new CardsResult();
        result.setHasMore(responseObject.hasMore);
        // Unlike the feeds result, this one also carries the subscription's own info, so one reply
        // fills both the header and the card list.
        result.setSubscribeInfo(JsonUtils.toSubscribeInfo(responseObject.subscribeInfo));
        result.setCards(JsonUtils.parseCards(responseObject.cards));
        return result;
    }
}
