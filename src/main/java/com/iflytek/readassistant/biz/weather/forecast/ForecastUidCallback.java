/*
 * Sends the weather forecast request once a uid is available. On success it fills an
 * ArticleRequest with the city code and type. It then posts that request as protobuf command
 * "2009" version "1.0" with caching disabled, and ForecastResponseConverter turns the reply into a
 * list for the stored callback. On uid failure it reports error "300004" to that same callback
 * instead.
 */
package com.iflytek.readassistant.biz.weather.forecast;

import com.iflytek.readassistant.biz.upload.protobuf.ProtobufRequestFactory;
import com.iflytek.readassistant.biz.data.uid.UidCallback;
import com.iflytek.readassistant.dependency.base.device.ConfigManager;
import com.iflytek.readassistant.dependency.base.utils.ErrorNotifier;
import com.iflytek.readassistant.dependency.generated.proto.ArticleRequest;
import com.iflytek.readassistant.dependency.generated.proto.message.ForecastResponse;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.http.request.RequestBuilder;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.log.Logger;

final class ForecastUidCallback implements UidCallback {

    final ForecastRequestHelper requestHelper;
    final String code;
    final String type;
    final Callback callback;

    ForecastUidCallback(ForecastRequestHelper requestHelper, String code, String type, Callback callback) {
        this.requestHelper = requestHelper;
        this.code = code;
        this.type = type;
        this.callback = callback;
    }

    @Override
    public final void onUidSuccess() {
        Logger.d("GetForecastRequestHelper", "sendActionRequest() | uid success");
        String code = this.code;
        String type = this.type;
        Callback callback = this.callback;
        ArticleRequest request = new ArticleRequest();
        // An empty code or type leaves the request field unset rather than sending an empty value.
        if (!StringUtils.isEmpty((CharSequence) code)) {
            request.code = code;
        }
        if (!StringUtils.isEmpty((CharSequence) type)) {
            request.type = type;
        }
        Class<ForecastResponse> responseClass = ForecastResponse.class;
        // The same factory instance is given to the request builder and to buildParams for the
        // common parameters.
        ProtobufRequestFactory requestFactory = new ProtobufRequestFactory();
        RequestBuilder.create(responseClass, requestFactory).setCmd("2009").setVersion("1.0").usePost().disableCache()
                .setTag("Business_ProtobufRequest").setResultHandler(new ForecastResponseConverter(callback))
                .setUrl("http://api.service.example/kting/user").setRequestBody(request)
                .setCommonParams(ConfigManager.getInstance().buildParams(requestFactory)).send();
    }

    @Override
    public final void onUidError() {
        Logger.d("GetForecastRequestHelper", "uidError() | uid error");
        // No request is sent; the callback gets code "300004" with an empty message and -1.
        ErrorNotifier.notifyError(callback, "300004", "", -1L);
    }
}
