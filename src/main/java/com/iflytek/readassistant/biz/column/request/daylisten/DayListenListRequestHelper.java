/*
 * Fetches the daily-listen list once a uid is available. onUidSuccess sends an encrypted POST with
 * command 1019, and DayListenListResponseMapper turns the decoded DayListenListResponse into
 * DayListenArticle entries for the stored callback. If the uid fails, onUidError reports error
 * 300004 to that callback instead.
 */
package com.iflytek.readassistant.biz.column.request.daylisten;

import com.iflytek.readassistant.biz.upload.protobuf.ProtobufRequestFactory;
import com.iflytek.readassistant.biz.data.uid.UidCallback;
import com.iflytek.readassistant.dependency.base.device.ConfigManager;
import com.iflytek.readassistant.dependency.base.utils.ErrorNotifier;
import com.iflytek.readassistant.dependency.generated.proto.message.DayListenListResponse;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.http.request.RequestBuilder;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 每日听列表的处理器
 *
 *
 */
final class DayListenListRequestHelper implements UidCallback {

    final DayListenListService owner;
    final Callback callback;

    DayListenListRequestHelper(DayListenListService owner, Callback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void onUidSuccess() {
        Logger.debug("GetDayListenListRequestHelper", "sendActionRequest() | uid success");

        ProtobufRequestFactory requestFactory = new ProtobufRequestFactory();

        // No request body is set; the request carries only the common parameters built from the
        // same factory passed to create().
        RequestBuilder
                .create(DayListenListResponse.class, requestFactory)
                .setCmd("1019")
                .setVersion("1.0")
                .usePost().encrypt()
                .setTag("Business_ProtobufRequest")
                .setResultHandler(new DayListenListResponseMapper(callback))
                .setUrl("http://api.audioreader.example/listen/article")
                .setCommonParams(ConfigManager.getInstance().buildParams(requestFactory))
                .send();
    }

    @Override
    public final void onUidError() {
        Logger.debug("GetDayListenListRequestHelper", "uidError() | uid error");
        // Error 300004 with an empty message and -1 is the same report every helper here makes
        // when the uid fails.
        ErrorNotifier.notifyError(callback, "300004", "", -1L);
    }
}
