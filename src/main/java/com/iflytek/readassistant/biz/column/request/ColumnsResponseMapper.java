/*
 * Converts a decoded columns response into a list of ColumnInfo. The callback is handed to
 * ProtobufResultHandler, and parseResult, which this class overrides, turns the decoded message
 * into the value returned to that handler.
 */
package com.iflytek.readassistant.biz.column.request;

import com.iflytek.readassistant.biz.upload.protobuf.ProtobufResultHandler;
import com.iflytek.readassistant.dependency.base.utils.JsonUtils;
import com.iflytek.readassistant.dependency.generated.proto.ArticleMessage;
import com.iflytek.readassistant.dependency.generated.proto.message.ColumnsResponse;
import com.iflytek.readassistant.route.model.entity.ColumnInfo;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.util.common.CollectionUtils;

import java.util.ArrayList;

/**
 * 获取栏目列表Mapper
 *
 */
final class ColumnsResponseMapper extends ProtobufResultHandler {

    public ColumnsResponseMapper(Callback callback) {
        super(callback);
    }

    @Override
    protected final Object parseResult(Object result) {
        // The cast must match the ColumnsResponse.class that GetColumnsRequestHelper gives to
        // RequestBuilder.create; any other type throws ClassCastException.
        ColumnsResponse response = (ColumnsResponse) result;

        // Stays null when CollectionUtils.isEmpty reports no columns, so that case yields null
        // rather than an empty list.
        ArrayList<ColumnInfo> columnList = null;
        ArticleMessage[] columnData = response.columns;
        if (!CollectionUtils.isEmpty(columnData)) {
            columnList = new ArrayList<ColumnInfo>();
            for (ArticleMessage column : columnData) {
                // Null entries and entries that parseColumn rejects are dropped, so the list
                // can be shorter than the array.
                if (column != null) {
                    ColumnInfo info = JsonUtils.parseColumn(column);
                    if (info != null) {
                        columnList.add(info);
                    }
                }
            }
        }

        return columnList;
    }

}
