/*
 * Sends the guide-site list request once a uid is available. onUidError reports a fixed error code
 * to the callback and sends nothing. onUidSuccess sends a signed, compressed protobuf request and
 * routes the response through GuideSiteFilter, whose result reaches the callback.
 * GuideSiteInfoManager.requestSites creates this object with a GuideSiteInfoResponseCallback and
 * passes it to TaskRunner.runWithUid.
 */
package com.iflytek.readassistant.biz.subscribe.article.guide;

import com.iflytek.readassistant.biz.data.uid.UidCallback;
import com.iflytek.readassistant.biz.upload.protobuf.ProtobufRequestFactory;
import com.iflytek.readassistant.dependency.base.device.ConfigManager;
import com.iflytek.readassistant.dependency.base.utils.ErrorNotifier;
import com.iflytek.readassistant.dependency.generated.proto.ArticleRequest;
import com.iflytek.readassistant.dependency.generated.proto.DetailResponse;
import com.iflytek.ys.core.http.request.RequestBuilder;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 引导网站信息请求回调
 */
final class GuideSiteInfoCallback implements UidCallback {
    final GuideSiteRequestFactory request;
    final Callback callback;

    GuideSiteInfoCallback(GuideSiteRequestFactory guideSiteRequestFactory, Callback callback) {
        this.request = guideSiteRequestFactory;
        this.callback = callback;
    }

    @Override
    public final void onUidError() {
        Logger.info("GetGuideSiteInfoRequestHelper", "uidError() | uid error");
        ErrorNotifier.notifyError(callback, "300004", "", -1L);
    }

    @Override
    public final void onUidSuccess() {
        Logger.info("GetGuideSiteInfoRequestHelper", "sendActionRequest() | uid success");
        // One factory instance builds both the request and the common parameters passed to
        // setCommonParams.
        final ProtobufRequestFactory requestFactory = new ProtobufRequestFactory();
        // The body is a fresh ArticleRequest, so no type or ids are sent, unlike the article
        // detail request.
        RequestBuilder
                .create(DetailResponse.class, requestFactory)
                .setCmd("1022")
                .setVersion("1.0")
                .enableSign()
                .enableCompress()
                .setTag("Business_ProtobufRequest")
                .setResultHandler(new GuideSiteFilter(callback))
                .setUrl("http://api.voicereader.example/kting/article")
                .setRequestBody(
                        new ArticleRequest())
                .setCommonParams(ConfigManager.getInstance()
                        .buildParams(requestFactory))
                .send();
    }
}
