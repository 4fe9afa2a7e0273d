/*
 * Sends the city-list request once a uid is available. On uid success it builds an empty
 * ArticleRequest and a protobuf request with command "2005", whose CityListResponse is parsed by
 * CityListConverter and handed to the stored callback. On uid failure it reports error "300004" to
 * that same callback instead of sending anything.
 */
package com.iflytek.readassistant.biz.channel.local;

import com.iflytek.readassistant.biz.upload.protobuf.ProtobufRequestFactory;
import com.iflytek.readassistant.biz.data.uid.UidCallback;
import com.iflytek.readassistant.dependency.base.device.ConfigManager;
import com.iflytek.readassistant.dependency.base.utils.ErrorNotifier;
import com.iflytek.readassistant.dependency.generated.proto.ArticleRequest;
import com.iflytek.readassistant.dependency.generated.proto.model.CityListResponse;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.http.request.RequestBuilder;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 获取城市列表Request
 */
/* package */final class GetCityListHelper implements UidCallback {
    final CityListRequest owner;
    final Callback callback;

    /* package */GetCityListHelper(CityListRequest request, Callback callback) {
        owner = request;
        this.callback = callback;
    }

    @Override
    public final void onUidSuccess() {
        Logger.debug("GetCityListRequestHelper", "sendActionRequest() | uid success");
        Callback callback=this.callback;
        ProtobufRequestFactory protobufrequestfactory = new ProtobufRequestFactory();
        //协议参数
        ArticleRequest articlerequest = new ArticleRequest();
        // The same factory instance is passed to create and to buildParams, so the common
        // parameters come from the factory that builds this request.
        RequestBuilder.create(CityListResponse.class,
                protobufrequestfactory)
                .setCmd("2005")
                .setVersion("1.0")
                .encrypt()
                .enableCompress()
                .setTag(
                        "Business_ProtobufRequest")
                .setResultHandler(new CityListConverter(callback))
                .setUrl("http://api.readapp.example/kting/user")
                .setRequestBody(articlerequest)
                .setCommonParams(ConfigManager.getInstance()
                        .buildParams(protobufrequestfactory)).send();
    }

    @Override
    public final void onUidError() {
        Logger.debug("GetCityListRequestHelper", "uidError() | uid error");
        // The code goes out with an empty message and -1, and the request is never sent on this
        // path.
        ErrorNotifier.notifyError(callback, "300004", "", -1L);
    }
}
