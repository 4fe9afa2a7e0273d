/*
 * Turns the protobuf response of the user-voice query into a parsed result by casting it and
 * handing its result field to UserVoiceParser.
 */
package com.iflytek.readassistant.biz.broadcast.model.speaker;

import com.iflytek.readassistant.biz.upload.protobuf.ProtobufResultHandler;
import com.iflytek.readassistant.biz.data.utils.UserVoiceParser;
import com.iflytek.readassistant.dependency.generated.proto.message.QueryUserVoiceResponse;
import com.iflytek.ys.core.callback.Callback;

/**
 * 获取用户音源请求回调
 */
final class UserVoiceRequestCallback extends ProtobufResultHandler {


    public UserVoiceRequestCallback(Callback handlerUserCallback) {
        super(handlerUserCallback);
    }

    @Override
    protected final Object parseResult(Object response) {
        // The cast works only if the request was sent with QueryUserVoiceResponse as its response
        // class, as UserVoiceUidCallback does; any other type throws ClassCastException.
        QueryUserVoiceResponse userVoiceResponse = (QueryUserVoiceResponse) response;
        return UserVoiceParser.parse(userVoiceResponse.result);
    }
}
