/*
 * Sends the sensitive-word check for an article once a uid is available, acting as the
 * UidCallback. onUidSuccess builds an ArticleRequest from the check type and the proto form of the
 * article, then sends it as a compressed protobuf POST; SensitiveWordCheckParser reads the
 * response for the callback. onUidError reports to the same callback instead, and no request is
 * sent.
 */
package com.iflytek.readassistant.biz.share.request;

import com.iflytek.readassistant.biz.upload.protobuf.ProtobufRequestFactory;
import com.iflytek.readassistant.biz.data.uid.UidCallback;
import com.iflytek.readassistant.biz.listenfavorite.entities.sync.ReqArticle;
import com.iflytek.readassistant.dependency.base.device.ConfigManager;
import com.iflytek.readassistant.dependency.base.utils.ErrorNotifier;
import com.iflytek.readassistant.dependency.generated.proto.ArticleRequest;
import com.iflytek.readassistant.dependency.generated.proto.SensitiveCheckResponse;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.http.request.RequestBuilder;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 敏感词检测请求分发类
 */
final class SensitiveWordCheckHelper implements UidCallback {

    /**
     * Inputs captured at construction and used only when one of the uid callbacks fires.
     */
    final SensitiveWordCheckRequestHelper owner;
    final ReqArticle article;
    final String type;
    final Callback callback;

    SensitiveWordCheckHelper(SensitiveWordCheckRequestHelper owner, final ReqArticle article,
                             String type,
                             Callback callback) {
        this.owner = owner;
        this.article = article;
        this.type = type;
        this.callback = callback;
    }

    /**
     * 敏感词检测
     */
    @Override
    public final void onUidSuccess() {
        Logger.debug("SensitiveWordCheckRequestHelper", "sendActionRequest() | uid success");
        ArticleRequest articleRequest = new ArticleRequest();
        // 检测类型
        articleRequest.type = type;
        // 检测文章信息
        articleRequest.reqArticle = ReqArticle.toProto(article);
        ProtobufRequestFactory requestFactory = new ProtobufRequestFactory();
        // Uses the same endpoint and framing as the article upload and is told apart by cmd 1033.
        // The common parameters are built from the same factory that creates the request.
        RequestBuilder
                .create(SensitiveCheckResponse.class, requestFactory)
                .setCmd("1033")
                .setVersion("1.0")
                .usePost()
                .enableCompress()
                .setTag("Business_ProtobufRequest")
                .setResultHandler(new SensitiveWordCheckParser(callback))
                .setUrl("http://api.audioapp.example/article")
                .setRequestBody(articleRequest)
                .setCommonParams(ConfigManager.getInstance().buildParams(requestFactory))
                .send();
    }

    @Override
    public final void onUidError() {
        // 获取uid：uid错误
        Logger.debug("SensitiveWordCheckRequestHelper", "uidError() | uid error");
        // The callback gets code 300004 with an empty description and thread id -1.
        ErrorNotifier.notifyError(callback, "300004", "", -1L);
    }
}
