/*
 * Fetches the column list once a uid is available. As a UidCallback, onUidSuccess sends an
 * encrypted POST with command 1018 and no request body, and ColumnsResponseMapper handles the
 * decoded ColumnsResponse for the stored callback. If the uid fails, onUidError reports error
 * 300004 to that callback instead.
 */
package com.iflytek.readassistant.biz.column.request;

import com.iflytek.readassistant.biz.upload.protobuf.ProtobufRequestFactory;
import com.iflytek.readassistant.biz.data.uid.UidCallback;
import com.iflytek.readassistant.dependency.base.device.ConfigManager;
import com.iflytek.readassistant.dependency.base.utils.ErrorNotifier;
import com.iflytek.readassistant.dependency.generated.proto.message.ColumnsResponse;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.http.request.RequestBuilder;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 获取栏目列表处理器
 *
 */
final class GetColumnsRequestHelper implements UidCallback {
    private static final String TAG = "GetColumnsRequestHelper";

    final Callback callback;
    final ColumnsListener listener;

    GetColumnsRequestHelper(ColumnsListener listener, Callback callback) {
        this.listener = listener;
        this.callback = callback;
    }

    @Override
    public final void onUidSuccess() {
        Logger.debug(TAG, "sendActionRequest() | uid success");
        // The same factory goes to create() and to buildParams, so the common parameters are built
        // for the factory that makes this request.
        ProtobufRequestFactory requestFactory = new ProtobufRequestFactory();
        RequestBuilder
                .create(ColumnsResponse.class, requestFactory)
                .setCmd("1018")
                .setVersion("1.0")
                .usePost().encrypt()
                .setTag("Business_ProtobufRequest")
                .setResultHandler(new ColumnsResponseMapper(callback))
                .setUrl("http://api.audioreader.example/listen/article")
                .setCommonParams(ConfigManager.getInstance().buildParams(requestFactory))
                .send();
    }

    @Override
    public final void onUidError() {
        Logger.debug("GetColumnsRequestHelper", "uidError() | uid error");
        // Uses the same code, empty message and -1 as the uid error paths of the other helpers
        // here.
        ErrorNotifier.notifyError(callback, "300004", "", -1L);
    }
}
