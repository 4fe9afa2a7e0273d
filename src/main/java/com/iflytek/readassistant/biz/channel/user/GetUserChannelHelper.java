/*
 * Fetches the user's channels once a uid is ready. onUidSuccess puts the stored type into an
 * ArticleRequest and sends command "2004"; UserChannelConverter turns the UserChannelResponse into
 * a Pair of selected and unselected channel lists for the stored callback. onUidError sends
 * nothing and passes error code "300004" to that callback. The type and callback are fixed at
 * construction.
 */
package com.iflytek.readassistant.biz.channel.user;

import com.iflytek.readassistant.biz.data.uid.UidCallback;
import com.iflytek.readassistant.biz.upload.protobuf.ProtobufRequestFactory;
import com.iflytek.readassistant.dependency.base.device.ConfigManager;
import com.iflytek.readassistant.dependency.base.utils.ErrorNotifier;
import com.iflytek.readassistant.dependency.generated.proto.ArticleRequest;
import com.iflytek.readassistant.dependency.generated.proto.model.UserChannelResponse;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.http.request.RequestBuilder;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 获取用户频道request
 */
/* package */final class GetUserChannelHelper implements UidCallback {
    final ChannelListRequest owner;
    final String type;
    final Callback callback;

    /* package */GetUserChannelHelper(ChannelListRequest request, String s, Callback callback) {
        owner = request;
        type = s;
        this.callback = callback;
    }

    @Override
    public final void onUidSuccess() {
        Logger.debug("GetUserChannelRequestHelper", "sendActionRequest() | uid success");
        String s=type;
        Callback callback2=callback;
        ArticleRequest articlerequest = new ArticleRequest();
        // Unlike the city code in GetLocalChannelHelper, type is assigned without an empty check.
        articlerequest.type=s;
        ProtobufRequestFactory protobufrequestfactory = new ProtobufRequestFactory();
        // The same factory instance builds the request and its common parameters.
        RequestBuilder.create(UserChannelResponse.class, protobufrequestfactory)
                .setCmd("2004")
                .setVersion("1.0")
                .encrypt()
                .enableCompress()
                .setTag("Business_ProtobufRequest")
                .setResultHandler(new UserChannelConverter(callback2))
                .setUrl("http://api.readapp.example/kting/user")
                .setRequestBody(articlerequest).setCommonParams(ConfigManager.getInstance()
                        .buildParams(protobufrequestfactory)).send();
    }

    @Override
    public final void onUidError() {
        Logger.debug("GetUserChannelRequestHelper", "uidError() | uid error");
        // The code goes out with an empty message and -1, and no request is made.
        ErrorNotifier.notifyError(callback, "300004", "", -1L);
    }
}
