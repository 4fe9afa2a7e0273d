/*
 * Runs after TaskRunner has tried to obtain a UID. On success it sends one protobuf POST for the
 * replacement rules, with an empty ArticleRequest body and the common device params, and
 * PolyphonyResponseConverter wraps the callback to handle the reply. On failure it passes an error
 * code to the callback instead.
 */
package com.iflytek.readassistant.biz.polyphony.manager;

import com.iflytek.readassistant.biz.data.uid.UidCallback;
import com.iflytek.readassistant.biz.upload.protobuf.ProtobufRequestFactory;
import com.iflytek.readassistant.dependency.base.device.ConfigManager;
import com.iflytek.readassistant.dependency.base.utils.ErrorNotifier;
import com.iflytek.readassistant.dependency.generated.proto.AnnotationList;
import com.iflytek.readassistant.dependency.generated.proto.ArticleRequest;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.http.request.RequestBuilder;
import com.iflytek.ys.core.util.log.Logger;

final class PolyphonyUidCallback implements UidCallback {

    final PolyphonyRequestToken request;
    /**
     * Supplied by refreshPolyphony as a ConfigCallback, which clears the manager's requesting
     * flag.
     */
    final Callback callback;

    PolyphonyUidCallback(PolyphonyRequestToken request, Callback callback) {
        this.request = request;
        this.callback = callback;
    }

    @Override
    public final void onUidSuccess() {
        Logger.d(TAG, "sendActionRequest() | uid success");

        Callback callback = this.callback;
        //protobuf请求
        ArticleRequest entity = new ArticleRequest();
        Class<AnnotationList> entityClass = AnnotationList.class;
        // The same factory builds the request and its common params.
        ProtobufRequestFactory factory = new ProtobufRequestFactory();
        RequestBuilder.create(entityClass, factory)
                .setCmd("3006").setVersion("1.0").usePost().useProtobuf().setTag("Business_ProtobufRequest")
                .setResultHandler(new PolyphonyResponseConverter(callback))
                .setUrl("http://api.config-host.example/kting/cfg")
                .setRequestBody(entity).setCommonParams(ConfigManager.getInstance().buildParams(factory)).send();
    }

    private static final String TAG = "PolyphonyRequestHelper";

    @Override
    public final void onUidError() {
        Logger.d(TAG, "uidError() | uid error");
        // The code and -1 are forwarded to the callback through ErrorNotifier.
        ErrorNotifier.notifyError(callback, "300004", "", -1);
    }
}
