/*
 * Requests the ranking article list once a uid is available. onUidSuccess sends an encrypted POST
 * whose response is decoded as SyncRequest and mapped by RankArticleResponseMapper for the stored
 * callback. If the uid fails, onUidError reports error 300004 to that callback instead.
 */
package com.iflytek.readassistant.biz.column.request.article;

import com.iflytek.readassistant.biz.upload.protobuf.ProtobufRequestFactory;
import com.iflytek.readassistant.biz.data.uid.UidCallback;
import com.iflytek.readassistant.dependency.base.device.ConfigManager;
import com.iflytek.readassistant.dependency.base.utils.ErrorNotifier;
import com.iflytek.readassistant.dependency.generated.proto.ArticleRequest;
import com.iflytek.readassistant.dependency.generated.proto.SyncRequest;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.http.request.RequestBuilder;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 获取排行榜文章列表的处理器
 *
 */
final class RankArticleRequestHelper implements UidCallback {

    final RankArticleService owner;
    final Callback callback;

    RankArticleRequestHelper(RankArticleService owner, Callback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    /**
     * Runs only after the uid is available. Sends command 1013. The class given to create() must
     * match the cast in RankArticleResponseMapper.parseResult(), so change both together.
     */
    @Override
    public final void onUidSuccess() {
        Logger.debug("GetRankArticleRequestHelper", "sendActionRequest() | uid success");

        // One factory serves both create() and buildParams.
        ProtobufRequestFactory requestFactory = new ProtobufRequestFactory();
        // No field of this ArticleRequest is set, so the body carries only its default values.
        // Unlike the column history request, it sends no column id, time or count.
        ArticleRequest request = new ArticleRequest();

        RequestBuilder
                .create(SyncRequest.class, requestFactory)
                .setCmd("1013")
                .setVersion("1.0")
                .usePost().encrypt()
                .setTag("Business_ProtobufRequest")
                .setResultHandler(new RankArticleResponseMapper(callback))
                .setUrl("http://api.audioreader.example/listen/article")
                .setRequestBody(request)
                .setCommonParams(ConfigManager.getInstance().buildParams(requestFactory))
                .send();
    }

    @Override
    public final void onUidError() {
        Logger.debug("GetRankArticleRequestHelper", "uidError() | uid error");
        // Nothing is sent on this path; the callback only receives the error code 300004.
        ErrorNotifier.notifyError(callback, "300004", "", -1L);
    }
}
