/*
 * Maps a decoded DayListenListResponse into a list of DayListenArticle, copying each item's
 * dayListenId and dayListenInfo.
 */
package com.iflytek.readassistant.biz.column.request.daylisten;

import com.iflytek.readassistant.biz.column.data.entity.DayListenArticle;
import com.iflytek.readassistant.biz.upload.protobuf.ProtobufResultHandler;
import com.iflytek.readassistant.dependency.generated.proto.message.DayListenArticleItem;
import com.iflytek.readassistant.dependency.generated.proto.message.DayListenListResponse;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.util.common.CollectionUtils;

import java.util.ArrayList;

/**
 * 每日听列表Mapper
 *
 *
 */
final class DayListenListResponseMapper extends ProtobufResultHandler {

    public DayListenListResponseMapper(Callback callback) {
        super(callback);
    }

    @Override
    protected final Object parseResult(Object result) {
        // Throws ClassCastException unless the result is a DayListenListResponse, the class that
        // DayListenListRequestHelper passes to create().
        DayListenListResponse response = (DayListenListResponse) result;

        // Stays null when CollectionUtils.isEmpty reports no items, so that case returns null, not
        // an empty list.
        ArrayList<DayListenArticle> list = null;
        DayListenArticleItem[] itemcData = response.items;
        if (!CollectionUtils.isEmpty(itemcData)) {
            list = new ArrayList<DayListenArticle>();
            for (DayListenArticleItem item : itemcData) {
                // Null items are skipped, so a response of three items with one null gives a list
                // of two.
                if (item != null) {
                    DayListenArticle info;
                    if (item == null) {
                        info = null;
                    } else {
                        // Each non-null item yields exactly one entry, kept in array order.
                        info = new DayListenArticle();
                        info.setDayListenId(item.dayListenId);
                        info.setDayListenInfo(item.dayListenInfo);
                    }
                    if (info != null) {
                        list.add(info);
                    }
                }
            }
        }

        return list;
    }

}
