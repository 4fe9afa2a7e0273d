/*
 * Maps a decoded SyncRequest into a ColumnCardsResult holding the parsed column, the parsed cards
 * and the server's update time.
 */
package com.iflytek.readassistant.biz.column.request.article;

import com.iflytek.readassistant.biz.column.model.result.ColumnCardsResult;
import com.iflytek.readassistant.biz.upload.protobuf.ProtobufResultHandler;
import com.iflytek.readassistant.dependency.base.utils.JsonUtils;
import com.iflytek.readassistant.dependency.generated.proto.SyncRequest;
import com.iflytek.ys.core.callback.Callback;

/**
 * 获取排行榜文章列表Mapper
 *
 */
final class RankArticleResponseMapper extends ProtobufResultHandler {

    public RankArticleResponseMapper(Callback callback) {
        super(callback);
    }

    @Override
    protected final Object parseResult(Object result) {
        // The cast matches the SyncRequest.class that RankArticleRequestHelper gives to create();
        // a response of any other type throws here.
        SyncRequest response = (SyncRequest) result;

        ColumnCardsResult info = new ColumnCardsResult();
        info.setColumn(JsonUtils.parseColumn(response.column));
        info.setCards(JsonUtils.parseCards(response.cards));
        // The update time is copied unchanged.
        info.setUpdateTime(response.updateTime);
        return info;
    }

}
