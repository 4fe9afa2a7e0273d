/*
 * Sends the article detail request once a uid is available. Whoever runs this UidCallback calls
 * one of two methods. onUidError reports a fixed error code to the caller's callback. onUidSuccess
 * builds an ArticleRequest from the stored type and ids and sends it as a signed, compressed
 * protobuf request. ArticleFilter handles the response and passes the parsed article list to that
 * same callback.
 */
package com.iflytek.readassistant.biz.subscribe.article;

import com.iflytek.readassistant.biz.data.uid.UidCallback;
import com.iflytek.readassistant.biz.upload.protobuf.ProtobufRequestFactory;
import com.iflytek.readassistant.dependency.base.device.ConfigManager;
import com.iflytek.readassistant.dependency.base.utils.ErrorNotifier;
import com.iflytek.readassistant.dependency.generated.proto.ArticleRequest;
import com.iflytek.readassistant.dependency.generated.proto.message.ArticleResponse;
import com.iflytek.ys.core.http.request.RequestBuilder;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.util.common.CollectionUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.List;

/**
 * 信息详情请求回调
 */
final class ArticleDetailCallback implements UidCallback {
    final ArticleRequestHelper owner;
    final Callback callback;
    final List<String> articleIds;
    final String type;

    ArticleDetailCallback(ArticleRequestHelper articleRequestHelper, String type,
                          List<String> articleIds,
                          Callback callback) {
        this.owner = articleRequestHelper;
        this.type = type;
        this.articleIds = articleIds;
        this.callback = callback;
    }

    @Override
    public final void onUidError() {
        Logger.info("GetArticleDetailRequestHelper", "uidError() | uid error");
        // On this path the request is never sent; the caller's callback receives the error
        // instead.
        ErrorNotifier.notifyError(callback, "300004", "", -1L);
    }

    @Override
    public final void onUidSuccess() {
        Logger.info("GetArticleDetailRequestHelper", "sendActionRequest() | uid success");

        String type = ArticleDetailCallback.this.type;
        List articleIds = this.articleIds;
        Callback callback = this.callback;

        ArticleRequest param = new ArticleRequest();
        param.type = type;

        // With no ids, neither id field is set and only the type is sent. Otherwise all ids go
        // into the array and the first one also fills the single-id field, for example [a, b]
        // gives articleIds {a, b} and articleId a.
        if (!CollectionUtils.isEmpty(articleIds)) {
            param.articleIds = (String[]) articleIds.toArray(new String[articleIds.size()]);
            param.articleId = (String) articleIds.get(0);
        }
        // One factory instance is passed both to create and to buildParams, so the body and the
        // common parameters come from the same factory.
        final ProtobufRequestFactory requestFactory = new ProtobufRequestFactory();
        RequestBuilder
                .create(ArticleResponse.class, requestFactory)
                .setCmd("1007")
                .setVersion("1.0")
                .enableSign()
                .enableCompress()
                .setTag("Business_ProtobufRequest")
                .setResultHandler(new ArticleFilter(callback))
                .setUrl("http://api.voicereader.example/kting/article")
                .setRequestBody(param)
                .setCommonParams(ConfigManager.getInstance().buildParams(requestFactory)).send();
    }
}
