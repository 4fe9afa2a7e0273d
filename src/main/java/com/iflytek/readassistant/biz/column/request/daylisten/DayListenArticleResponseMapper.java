package com.iflytek.readassistant.biz.column.request.daylisten;

import com.iflytek.readassistant.biz.upload.protobuf.ProtobufResultHandler;
import com.iflytek.readassistant.dependency.base.utils.JsonUtils;
import com.iflytek.readassistant.dependency.generated.proto.message.DayListenArticleResponse;
import com.iflytek.ys.core.callback.Callback;

/**
 * 获取每日听文章列表Mapper
 *
 */
final class DayListenArticleResponseMapper extends ProtobufResultHandler {

    public DayListenArticleResponseMapper(Callback callback) {
        super(callback);
    }

    /**
     * Returns the cards parseCards yields for response.dayListen, never null. A
     * result of any other type fails at the cast.
     */
    @Override
    protected final Object parseResult(Object result) {
        DayListenArticleResponse response = (DayListenArticleResponse) result;

        Object info = JsonUtils.parseCards(response.dayListen);
        return info;
    }

}
