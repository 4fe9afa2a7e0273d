/*
 * Runs after the uid check for the event-fetch request. On success it builds an ArticleRequest
 * carrying the given version and posts it as a protobuf request with command 8011; the
 * BookmarkList reply goes through GetListenEventSyncResponseParser to the listener. On uid failure
 * no request is sent, and the listener gets an error instead.
 */
package com.iflytek.readassistant.biz.listenfavorite.model.sync.request;

import com.iflytek.readassistant.biz.data.uid.UidCallback;
import com.iflytek.readassistant.biz.upload.protobuf.ProtobufRequestFactory;
import com.iflytek.readassistant.dependency.base.device.ConfigManager;
import com.iflytek.readassistant.dependency.base.utils.ErrorNotifier;
import com.iflytek.readassistant.dependency.generated.proto.ArticleRequest;
import com.iflytek.readassistant.dependency.generated.proto.BookmarkList;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.http.request.RequestBuilder;
import com.iflytek.ys.core.util.log.Logger;

/**
 * Get listen event sync request uid callback.
 */
final class GetListenEventSyncUidCallback implements UidCallback {
    final GetListenEventSyncHelper request;
    /**
     * Sent unchanged as ArticleRequest.version. It is captured when the callback is built, not
     * read at send time.
     */
    final long version;
    final Callback listener;

    GetListenEventSyncUidCallback(GetListenEventSyncHelper request, long version, Callback listener) {
        this.request = request;
        this.version = version;
        this.listener = listener;
    }

    @Override
    public final void onUidSuccess() {
        Logger.d("GetListenEventSyncRequestHelper", "sendActionRequest() | uid success");
        ArticleRequest articleRequest = new ArticleRequest();
        articleRequest.version = version;
        Class<BookmarkList> responseClass = BookmarkList.class;
        ProtobufRequestFactory requestFactory = new ProtobufRequestFactory();
        // One ProtobufRequestFactory instance serves both the builder and the common params.
        // Results reach the listener only through the parser's handling, not from this method.
        RequestBuilder.create(responseClass, requestFactory).setCmd("8011").setVersion("1.0").usePost()
                .useProtobuf().setTag("Business_ProtobufRequest")
                .setResultHandler(new GetListenEventSyncResponseParser(listener))
                .setUrl("https://api.sync-service.example/listenfolder").setRequestBody(articleRequest)
                .setCommonParams(ConfigManager.getInstance().buildParams(requestFactory)).send();
    }

    @Override
    public final void onUidError() {
        Logger.d("GetListenEventSyncRequestHelper", "uidError() | uid error");
        // Reports code "300004" with an empty detail and -1L through ErrorNotifier, so the
        // listener sees a failure without any server reply.
        ErrorNotifier.notifyError(listener, "300004",
                "", -1L);
    }
}
