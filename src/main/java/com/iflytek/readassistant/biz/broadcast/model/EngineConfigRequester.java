/*
 * Sends the engine configuration request once a UID is available, acting as the callback for that
 * UID lookup. On success it builds a POST protobuf request with command "3007" and version "1.0"
 * and attaches the common parameters from ConfigManager. The response goes through
 * EngineConfigRequestCallback to the stored listener. On UID failure nothing is sent and the same
 * listener gets an error instead.
 */
package com.iflytek.readassistant.biz.broadcast.model;

import com.iflytek.readassistant.biz.data.uid.UidCallback;
import com.iflytek.readassistant.biz.upload.protobuf.ProtobufRequestFactory;
import com.iflytek.readassistant.dependency.base.device.ConfigManager;
import com.iflytek.readassistant.dependency.base.utils.ErrorNotifier;
import com.iflytek.readassistant.dependency.generated.proto.ArticleRequest;
import com.iflytek.readassistant.dependency.generated.protocol.business.TtsConfigResponse;
import com.iflytek.ys.core.callback.ResultListener;
import com.iflytek.ys.core.http.request.RequestBuilder;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 请求合成引擎配置。
 * 如果没获取到正确的UID，回调300004错误码
 */
final class EngineConfigRequester implements UidCallback {

  final EngineConfig engineConfig;
  final ResultListener listener;

  EngineConfigRequester(EngineConfig engineConfig, ResultListener listener) {
    this.engineConfig = engineConfig;
    this.listener = listener;
  }

  @Override
  public final void onUidSuccess() {
    Logger.debug("TTSEngineConfigRequestHelper", "sendActionRequest() | uid success");

    ResultListener listener = this.listener;

    Logger.debug("TTSEngineConfigRequestHelper", "sendRealRequest()");

    ArticleRequest request = new ArticleRequest();
    Class<TtsConfigResponse> responseClass = TtsConfigResponse.class;
    ProtobufRequestFactory parser = new ProtobufRequestFactory();
    // The same ProtobufRequestFactory instance is the builder's parser and is also passed to
    // ConfigManager.buildParams to produce the common parameters.
    RequestBuilder.create(responseClass, parser)
            .setCmd("3007")
            .setVersion("1.0")
            .usePost()
            .useProtobuf()
            .setTag("Business_ProtobufRequest")
            .setResultHandler(new EngineConfigRequestCallback(listener))
            .setUrl("http://api.voice.example/service/cfg")
            .setRequestBody(request)
            .setCommonParams(ConfigManager.getInstance().buildParams(parser))
            .send();
  }

  @Override
  public final void onUidError() {
    Logger.debug("TTSEngineConfigRequestHelper", "uidError() | uid error");

    // No request is made on this path, so the listener receives this error in place of any
    // configuration result; the message is empty and -1 is passed as it stands.
    ErrorNotifier.notifyError(listener, "300004", "", -1L);
  }

}
