/*
 * Requests one page of a column's articles once a uid is available. The constructor captures the
 * column id, time and callback. onUidSuccess copies them into an ArticleRequest, sends it as an
 * encrypted POST with command 1012, and lets ColumnHistoryResponseMapper map the
 * ColumnHistoryResponse for the callback. When the uid fails, onUidError reports error 300004 to
 * the same callback and nothing is sent.
 */
package com.iflytek.readassistant.biz.column.request.article;

import com.iflytek.readassistant.biz.upload.protobuf.ProtobufRequestFactory;
import com.iflytek.readassistant.biz.data.uid.UidCallback;
import com.iflytek.readassistant.dependency.base.device.ConfigManager;
import com.iflytek.readassistant.dependency.base.utils.ErrorNotifier;
import com.iflytek.readassistant.dependency.generated.proto.ArticleRequest;
import com.iflytek.readassistant.dependency.generated.proto.message.ColumnHistoryResponse;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.http.request.RequestBuilder;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 获取某栏目文章列表的处理器
 *
 *
 */
final class ColumnHistoryRequestHelper implements UidCallback {

    final ColumnHistoryService owner;
    final String columnId;
    final long time;
    final int count;
    final Callback callback;

    ColumnHistoryRequestHelper(ColumnHistoryService owner, String columnId, long time,
                            Callback callback) {
        this.owner = owner;
        this.columnId = columnId;
        this.time = time;
        // The page size is fixed at 10 and callers cannot choose it, so every request asks for ten
        // articles.
        this.count = 10;
        this.callback = callback;
    }

    @Override
    public final void onUidSuccess() {
        Logger.debug("GetColumnHistoryRequestHelper", "sendActionRequest() | uid success");
        ProtobufRequestFactory requestFactory = new ProtobufRequestFactory();
        ArticleRequest request = new ArticleRequest();
        request.columnId = columnId;
        // The time is sent unchanged, exactly as the caller passed it.
        request.time = time;
        request.count = count;
        // ColumnHistoryResponse.class must match the cast in
        // ColumnHistoryResponseMapper.parseResult, so change both together.
        RequestBuilder
                .create(ColumnHistoryResponse.class, requestFactory)
                .setCmd("1012")
                .setVersion("1.0")
                .usePost().encrypt()
                .setTag("Business_ProtobufRequest")
                .setResultHandler(new ColumnHistoryResponseMapper(callback))
                .setUrl("http://api.audioreader.example/listen/article")
                .setRequestBody(request)
                .setCommonParams(ConfigManager.getInstance().buildParams(requestFactory))
                .send();
    }

    @Override
    public final void onUidError() {
        Logger.debug("GetColumnHistoryRequestHelper", "uidError() | uid error");
        ErrorNotifier.notifyError(callback, "300004", "", -1L);
    }
}
