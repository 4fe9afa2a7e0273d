/*
 * Requests the local channel for one city after a uid is obtained. onUidSuccess puts the city code
 * into an ArticleRequest and sends command "2007"; LocalChannelConverter turns the ReadingProgress
 * response into a single Channel for the stored callback. onUidError skips the request and passes
 * error code "300004" to the same callback. The city code and callback are fixed at construction
 * and read only in these two methods.
 */
package com.iflytek.readassistant.biz.channel.local;

import com.iflytek.readassistant.biz.upload.protobuf.ProtobufRequestFactory;
import com.iflytek.readassistant.biz.data.uid.UidCallback;
import com.iflytek.readassistant.dependency.base.device.ConfigManager;
import com.iflytek.readassistant.dependency.base.utils.ErrorNotifier;
import com.iflytek.readassistant.dependency.generated.proto.ArticleRequest;
import com.iflytek.readassistant.dependency.generated.proto.ReadingProgress;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.http.request.RequestBuilder;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 获取地方频道Request
 */
/* package */final class GetLocalChannelHelper implements UidCallback {
    final LocalChannelRequest owner;
    final String cityCode;
    final Callback callback;

    /* package */GetLocalChannelHelper(LocalChannelRequest channelRequest, String cityCode,
                                        Callback callback) {
        owner = channelRequest;
        this.cityCode = cityCode;
        this.callback = callback;
    }

    @Override
    public final void onUidSuccess() {
        Logger.debug("GetLocalChannelRequestHelper", "sendActionRequest() | uid success");
        String citycode=cityCode;
        Callback callback=this.callback;
        ProtobufRequestFactory protobufrequestfactory = new ProtobufRequestFactory();
        //协议参数
        ArticleRequest articlerequest = new ArticleRequest();
        // When StringUtils reports the code empty, cityCode is left at its ArticleRequest default
        // rather than set to an empty value.
        if (!StringUtils.isEmpty(citycode)) {
            articlerequest.cityCode = citycode;
        }
        // The response class given here must match the cast in LocalChannelConverter, which reads
        // ReadingProgress.detail.
        RequestBuilder.create(ReadingProgress.class,
                protobufrequestfactory)
                .setCmd("2007")
                .setVersion("1.0")
                .encrypt()
                .enableCompress()
                .setTag(
                        "Business_ProtobufRequest")
                .setResultHandler(new LocalChannelConverter(callback))
                .setUrl("http://api.readapp.example/kting/user")
                .setRequestBody(articlerequest)
                .setCommonParams(ConfigManager.getInstance()
                        .buildParams(protobufrequestfactory)).send();
    }

    @Override
    public final void onUidError() {
        Logger.debug("GetLocalChannelRequestHelper", "uidError() | uid error");
        // No request is sent on this path; the callback receives the code with an empty message
        // and -1.
        ErrorNotifier.notifyError(callback, "300004", "", -1L);
    }
}
