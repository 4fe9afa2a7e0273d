/*
 * Converts the user-channel response into an android.util.Pair whose first list holds the selected
 * channels and whose second holds the unselected ones. convertChannels builds both lists from the
 * response arrays with JsonUtils.toChannel.
 */
package com.iflytek.readassistant.biz.channel.user;

import android.util.Pair;

import com.iflytek.readassistant.biz.upload.protobuf.ProtobufResultHandler;
import com.iflytek.readassistant.dependency.base.utils.JsonUtils;
import com.iflytek.readassistant.dependency.generated.proto.ProgressDetail;
import com.iflytek.readassistant.dependency.generated.proto.model.UserChannelResponse;
import com.iflytek.readassistant.route.data.model.Channel;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.util.common.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取用户频道结果转换器
 */
final class UserChannelConverter extends ProtobufResultHandler {

    public UserChannelConverter(Callback callback) {
        super(callback);
    }

    @Override
    protected final Object parseResult(Object protobufResult) {
        //protobuf协议定义
        UserChannelResponse userChannelList = (UserChannelResponse) protobufResult;

        // 将协议结构转换为业务层数据结构
        List<Channel> selectedChannels = convertChannels(userChannelList.selectedChannels);
        List<Channel> unselectedChannels = convertChannels(userChannelList.unselectedChannels);
        return new Pair<>(selectedChannels, unselectedChannels);
    }

    /**
     * Returns a new list in every case, empty when CollectionUtils reports the array empty, so
     * neither side of the Pair is null.
     */
    private static List<Channel> convertChannels(ProgressDetail[] chalist) {

        List<Channel> list = new ArrayList<>();
        if (CollectionUtils.isEmpty(chalist)) {
            return list;
        }

        for (ProgressDetail channelDetail : chalist) {

            Channel channel = JsonUtils.toChannel(channelDetail);
            // Null conversions are skipped, so the list can be shorter than the array while
            // keeping its order.
            if (channel != null) {
                list.add(channel);
            }
        }
        return list;
    }
}
