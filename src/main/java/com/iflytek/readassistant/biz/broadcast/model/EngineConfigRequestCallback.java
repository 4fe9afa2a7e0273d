/*
 * Result handler for the engine configuration request, built around a ResultListener; parseResult
 * casts the raw result to TtsConfigResponse and returns only its config field.
 */
package com.iflytek.readassistant.biz.broadcast.model;

import com.iflytek.readassistant.biz.upload.protobuf.ProtobufResultHandler;
import com.iflytek.readassistant.dependency.generated.protocol.business.TtsConfigResponse;
import com.iflytek.ys.core.callback.ResultListener;

final class EngineConfigRequestCallback extends ProtobufResultHandler {

  public EngineConfigRequestCallback(ResultListener listener) {
    super(listener);
  }

  @Override
  protected final Object parseResult(Object result) {
    //服务器下发的配置
    return ((TtsConfigResponse) result).config;
  }

}
