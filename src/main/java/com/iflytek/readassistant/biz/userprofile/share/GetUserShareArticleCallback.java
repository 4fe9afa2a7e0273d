/*
 * Fetches a page of the user's shared articles with command "1023" once a uid is available. It
 * sends a fixed count and the caller's time value. GetUserShareArticleParser turns the reply into
 * a ShareResult for the stored callback. If the uid fails, the callback gets "300004" with request
 * id -1 and nothing is sent.
 */
package com.iflytek.readassistant.biz.userprofile.share;

import com.iflytek.readassistant.biz.data.uid.UidCallback;
import com.iflytek.readassistant.biz.upload.protobuf.ProtobufRequestFactory;
import com.iflytek.readassistant.dependency.base.device.ConfigManager;
import com.iflytek.readassistant.dependency.base.utils.ErrorNotifier;
import com.iflytek.readassistant.dependency.generated.proto.ArticleRequest;
import com.iflytek.readassistant.dependency.generated.proto.model.UserShareArticleResponse;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.http.request.RequestBuilder;
import com.iflytek.ys.core.util.log.Logger;

final class GetUserShareArticleCallback implements UidCallback {
    final GetUserShareArticleRequestHelper handler;
    final int count;
    final long time;
    final Callback resultListener;

    GetUserShareArticleCallback(GetUserShareArticleRequestHelper requestHelper, long time, Callback callback) {
        this.handler = requestHelper;
        // The count is not a constructor parameter, so every request from this class asks for 10
        // entries.
        this.count = 10;
        this.time = time;
        this.resultListener = callback;
    }

    @Override
    public final void onUidSuccess() {
        Logger.d("GetUserShareArticleRequestHelper", "sendActionRequest() | uid success");
        Logger.d("GetUserShareArticleRequestHelper",
                "sendRealRequest() | count = " + this.count + " , time = " + this.time);
        ArticleRequest request = new ArticleRequest();
        // Both fields are set without a check, so a time of 0 is sent as 0 rather than left out.
        request.count = this.count;
        request.time = this.time;
        ProtobufRequestFactory parser = new ProtobufRequestFactory();
        RequestBuilder.create(UserShareArticleResponse.class, parser).setCmd("1023").setVersion("1.0").enableCompress().encrypt()
                .setTag("Business_ProtobufRequest").setResultHandler(new GetUserShareArticleParser(this.resultListener))
                .setUrl("http://api.readservice.example/kting/article").setRequestBody(request)
                .setCommonParams(ConfigManager.getInstance().buildParams(parser)).send();
    }

    @Override
    public final void onUidError() {
        Logger.d("GetUserShareArticleRequestHelper", "uidError() | uid error");
        ErrorNotifier.notifyError(this.resultListener, "300004", "", -1L);
    }
}
