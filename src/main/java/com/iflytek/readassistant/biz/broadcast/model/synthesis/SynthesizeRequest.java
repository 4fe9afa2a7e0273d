/*
 * Carrier passed as Message.obj: start commands read params, while stop and error messages read
 * errorCode.
 */
package com.iflytek.readassistant.biz.broadcast.model.synthesis;

/**
 * 合成线程间传递的请求：合成参数，或停止/出错时的错误码
 */
final class SynthesizeRequest {

    SpeechRequest params;

    String errorCode;

    @Override
    public String toString() {
        return "SynthesizeRequest{params=" + params + ", errorCode='" + errorCode + "'}";
    }
}
