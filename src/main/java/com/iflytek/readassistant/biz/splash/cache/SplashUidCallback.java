/*
 * Handles the outcome of the uid step. On success it sends a POST protobuf request whose body is a
 * freshly constructed ArticleRequest with no fields set. SplashResponseParser parses the reply and
 * passes it on to the stored Callback. On failure it reports an error to that same callback.
 */
package com.iflytek.readassistant.biz.splash.cache;

import com.iflytek.readassistant.biz.upload.protobuf.ProtobufRequestFactory;
import com.iflytek.readassistant.biz.data.uid.UidCallback;
import com.iflytek.readassistant.dependency.base.device.ConfigManager;
import com.iflytek.readassistant.dependency.base.utils.ErrorNotifier;
import com.iflytek.readassistant.dependency.generated.proto.ArticleRequest;
import com.iflytek.readassistant.dependency.generated.proto.ParagraphResponse;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.http.request.RequestBuilder;
import com.iflytek.ys.core.util.log.Logger;

final class SplashUidCallback implements UidCallback {

    final SplashRequestHelper requestHelper;

    final Callback callback;

    SplashUidCallback(SplashRequestHelper requestHelper, Callback callback) {
        this.requestHelper = requestHelper;
        this.callback = callback;
    }

    @Override
    public final void onUidSuccess() {
        Logger.d("SplashRequestHelper", "sendActionRequest() | uid success");
        Callback callback = this.callback;
        ArticleRequest articleRequest = new ArticleRequest();
        Class<ParagraphResponse> responseClass = ParagraphResponse.class;
        ProtobufRequestFactory requestFactory = new ProtobufRequestFactory();
        // The same requestFactory serves both the request and the common params built by
        // ConfigManager. The result handler wraps the callback, so parsed results reach its
        // onResult.
        RequestBuilder.create(responseClass, requestFactory).setCmd("1015")
                .setVersion("1.0").usePost().useProtobuf()
                .setTag("Business_ProtobufRequest")
                .setResultHandler(new SplashResponseParser(callback)).setUrl("http://api.reader.example/content/article")
                .setRequestBody(articleRequest).setCommonParams(ConfigManager.getInstance().buildParams(requestFactory))
                .send();
    }

    @Override
    public final void onUidError() {
        Logger.d("SplashRequestHelper", "uidError() | uid error");
        // A failure reaches the callback's onError with a fixed code, an empty message and request
        // id -1.
        ErrorNotifier.notifyError(callback, "300004", "", -1L);
    }
}
