/*
 * Turns a city-list protobuf response into a List of Channel for the callback given at
 * construction. parseResult casts the result to CityListResponse, converts each entry with
 * JsonUtils.toChannel and keeps the non-null ones in their original order.
 */
package com.iflytek.readassistant.biz.channel.local;

import com.iflytek.readassistant.biz.upload.protobuf.ProtobufResultHandler;
import com.iflytek.readassistant.dependency.base.utils.JsonUtils;
import com.iflytek.readassistant.dependency.generated.proto.model.CityListResponse;
import com.iflytek.readassistant.dependency.generated.proto.ProgressDetail;
import com.iflytek.readassistant.route.data.model.Channel;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.util.common.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取城市列表结果转换器
 */
/* package */final class CityListConverter extends ProtobufResultHandler {
    public CityListConverter(Callback callback) {
        super(callback);
    }

    @Override
    protected final Object parseResult(Object protobufResult) {
        CityListResponse test = (CityListResponse) protobufResult;

        // 将协议结构转换为业务层数据结构
        List<Channel> cityList=new ArrayList<>();
        // When cities is empty the loop is skipped and the still-empty list is returned rather
        // than null.
        if(!CollectionUtils.isEmpty(test.cities)){
            for (ProgressDetail detail:test.cities) {
            Channel city=JsonUtils.toChannel(detail);
            // Null conversions are dropped, so the list may be shorter than cities.
            if(city!=null){
                cityList.add(city);
            }
            }
        }

        List<Channel> dataList = cityList;

        return dataList;
    }


}
