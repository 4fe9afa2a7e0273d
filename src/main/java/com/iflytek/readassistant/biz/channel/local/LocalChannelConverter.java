/*
 * Converts the local-channel response into one Channel. parseResult casts the result to
 * ReadingProgress and returns JsonUtils.toChannel of its detail field to the callback given at
 * construction.
 */
package com.iflytek.readassistant.biz.channel.local;

import com.iflytek.readassistant.biz.upload.protobuf.ProtobufResultHandler;
import com.iflytek.readassistant.dependency.base.utils.JsonUtils;
import com.iflytek.readassistant.dependency.generated.proto.ReadingProgress;
import com.iflytek.readassistant.route.data.model.Channel;
import com.iflytek.ys.core.callback.Callback;

/**
 * 获取地方频道结果转换器
 */
/* package */final class LocalChannelConverter extends ProtobufResultHandler {
    public LocalChannelConverter(Callback paramCallback) {
        super(paramCallback);
    }

    @Override
    protected final Object parseResult(Object protobufResult) {
        ReadingProgress channrlist = (ReadingProgress) protobufResult;

        // 将协议结构转换为业务层数据结构
        Channel channel = JsonUtils.toChannel(channrlist.detail);

        // The value from toChannel is returned unchanged, so a null from it reaches the callback
        // as null.
        Channel dataList = channel;

        return dataList;
    }


}
