/*
 * Requests the share records of one shared article with command "1024" once a uid is available.
 * Unlike the list request in GetUserShareArticleCallback, both count and time come from the
 * caller. GetUserShareArticleDetailParser turns the reply into a ShareResult for the stored
 * callback. If the uid fails, the callback gets "300004" with request id -1 and nothing is sent.
 */
package com.iflytek.readassistant.biz.userprofile.share;

import com.iflytek.readassistant.biz.data.uid.UidCallback;
import com.iflytek.readassistant.biz.upload.protobuf.ProtobufRequestFactory;
import com.iflytek.readassistant.dependency.base.device.ConfigManager;
import com.iflytek.readassistant.dependency.base.utils.ErrorNotifier;
import com.iflytek.readassistant.dependency.generated.proto.ArticleRequest;
import com.iflytek.readassistant.dependency.generated.proto.model.ShareArticleDetailResponse;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.http.request.RequestBuilder;
import com.iflytek.ys.core.util.log.Logger;

final class GetUserShareArticleDetailCallback implements UidCallback {
    final ShareArticleLoader handler;
    final String shareArticleId;
    final int count;
    final long time;
    final Callback resultListener;

    GetUserShareArticleDetailCallback(ShareArticleLoader shareArticleLoader, String articleId, int count, long time, Callback callback) {
        this.handler = shareArticleLoader;
        this.shareArticleId = articleId;
        this.count = count;
        this.time = time;
        this.resultListener = callback;
    }

    @Override
    public final void onUidSuccess() {
        Logger.d("GetUserShareArticleDetailRequestHelper", "sendActionRequest() | uid success");
        Logger.d("GetUserShareArticleDetailRequestHelper",
                "sendRealRequest() | shareArticleId = " + this.shareArticleId + "count = " + this.count + " , time = " + this.time);
        ArticleRequest request = new ArticleRequest();
        // The id, count and time are copied into the request as given, with no check here for a
        // null id or a non-positive count.
        request.articleId = this.shareArticleId;
        request.count = this.count;
        request.time = this.time;
        ProtobufRequestFactory parser = new ProtobufRequestFactory();
        RequestBuilder.create(ShareArticleDetailResponse.class, parser).setCmd("1024").setVersion("1.0").enableCompress().encrypt()
                .setTag("Business_ProtobufRequest").setResultHandler(new GetUserShareArticleDetailParser(this.resultListener))
                .setUrl("http://api.readservice.example/kting/article").setRequestBody(request)
                .setCommonParams(ConfigManager.getInstance().buildParams(parser)).send();
    }

    @Override
    public final void onUidError() {
        Logger.d("GetUserShareArticleDetailRequestHelper", "uidError() | uid error");
        ErrorNotifier.notifyError(this.resultListener, "300004", "", -1L);
    }
}
