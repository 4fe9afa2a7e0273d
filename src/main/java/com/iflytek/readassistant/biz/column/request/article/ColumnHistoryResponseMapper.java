/*
 * Maps a decoded ColumnHistoryResponse into a CardsResult, copying the hasMore flag and parsing
 * the column and the cards through JsonUtils.
 */
package com.iflytek.readassistant.biz.column.request.article;

import com.iflytek.readassistant.biz.upload.protobuf.ProtobufResultHandler;
import com.iflytek.readassistant.dependency.base.utils.JsonUtils;
import com.iflytek.readassistant.dependency.generated.proto.message.ColumnHistoryResponse;
import com.iflytek.readassistant.route.model.entity.CardsResult;
import com.iflytek.ys.core.callback.Callback;

/**
 * 获取某栏目文章列表Mapper
 *
 */
final class ColumnHistoryResponseMapper extends ProtobufResultHandler {

    public ColumnHistoryResponseMapper(Callback callback) {
        super(callback);
    }

    @Override
    protected final Object parseResult(Object result) {
        // Throws ClassCastException unless the handler was given a ColumnHistoryResponse.
        ColumnHistoryResponse response = (ColumnHistoryResponse) result;

        // A CardsResult is built on every call; this method does not check what the parsers
        // return.
        CardsResult info = new CardsResult();
        info.setHasMore(response.hasMore);
        info.setColumn(JsonUtils.parseColumn(response.column));
        info.setCards(JsonUtils.parseCards(response.cards));
        return info;
    }

}
