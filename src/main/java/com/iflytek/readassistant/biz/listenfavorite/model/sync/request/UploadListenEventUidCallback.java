/*
 * Sends the collected sync events once the uid check succeeds. Each ReqListenEventInfo is
 * converted to a ReqListenEvent, and the resulting array goes with the version in an
 * ArticleRequest posted with command 8010. UploadListenEventResponseParser turns the reply into
 * parsers for the listener. A uid failure sends nothing and reports an error to the listener.
 */
package com.iflytek.readassistant.biz.listenfavorite.model.sync.request;

import com.iflytek.readassistant.biz.data.uid.UidCallback;
import com.iflytek.readassistant.biz.listenfavorite.entities.sync.ReqListenEventInfo;
import com.iflytek.readassistant.biz.upload.protobuf.ProtobufRequestFactory;
import com.iflytek.readassistant.dependency.base.device.ConfigManager;
import com.iflytek.readassistant.dependency.base.utils.ErrorNotifier;
import com.iflytek.readassistant.dependency.generated.proto.ArticleRequest;
import com.iflytek.readassistant.dependency.generated.proto.ReqListenEvent;
import com.iflytek.readassistant.dependency.generated.proto.UploadListenEventResponse;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.http.request.RequestBuilder;
import com.iflytek.ys.core.util.log.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * Upload listen event request uid callback.
 */
final class UploadListenEventUidCallback implements UidCallback {
    final UploadListenEventRequestHelper helper;
    final long version;
    /**
     * A raw list that onUidSuccess casts to List<ReqListenEventInfo>. An element of any other type
     * throws ClassCastException during the loop, before any request is sent.
     */
    final List events;
    final Callback listener;

    UploadListenEventUidCallback(UploadListenEventRequestHelper helper, long version, List events, Callback listener) {
        this.helper = helper;
        this.version = version;
        this.events = events;
        this.listener = listener;
    }

    @Override
    public final void onUidSuccess() {
        Logger.d("UploadListenEventSyncRequestHelper", "sendActionRequest() | uid success");
        ArticleRequest articleRequest = new ArticleRequest();
        articleRequest.version = version;
        List<ReqListenEvent> reqListenEvents = new ArrayList<ReqListenEvent>();
        // Events for which toReqListenEvent returns null are dropped, so the upload can hold fewer
        // events than the list. For example, five infos with two rejected send an array of three,
        // and an empty list sends a zero-length array.
        for (ReqListenEventInfo info : (List<ReqListenEventInfo>) events) {
            ReqListenEvent reqListenEvent = ReqListenEventInfo.toReqListenEvent(info);
            if (reqListenEvent != null) {
                reqListenEvents.add(reqListenEvent);
            }
        }
        articleRequest.reqListenEvents = reqListenEvents.toArray(new ReqListenEvent[0]);
        Class<UploadListenEventResponse> responseClass = UploadListenEventResponse.class;
        ProtobufRequestFactory requestFactory = new ProtobufRequestFactory();
        // This is the same builder chain as the event fetch except for command 8010 and the result
        // handler, so both requests use the same endpoint and common params.
        RequestBuilder.create(responseClass, requestFactory).setCmd("8010").setVersion("1.0").usePost()
                .useProtobuf().setTag("Business_ProtobufRequest")
                .setResultHandler(new UploadListenEventResponseParser(listener))
                .setUrl("https://api.sync-service.example/listenfolder").setRequestBody(articleRequest)
                .setCommonParams(ConfigManager.getInstance().buildParams(requestFactory)).send();
    }

    @Override
    public final void onUidError() {
        Logger.d("UploadListenEventSyncRequestHelper", "uidError() | uid error");
        // Same uid error report as the event fetch: "300004", an empty detail and -1L.
        ErrorNotifier.notifyError(listener, "300004",
                "", -1L);
    }
}
