package com.iflytek.readassistant.biz.channel.user;

import com.iflytek.readassistant.biz.upload.protobuf.ProtobufResultHandler;
import com.iflytek.readassistant.dependency.generated.proto.model.UploadChannelResponse;
import com.iflytek.ys.core.callback.Callback;

/**
 * 上传用户频道结果转换器
 */
final class UploadUserChannelConverter extends ProtobufResultHandler {

    /**
     * Reduces the upload response to its result code.
     */
    public UploadUserChannelConverter(Callback callback) {
        super(callback);
    }

    /**
     * Only base.code is passed on to the callback; the rest of the response is ignored.
     */
    @Override
    protected final Object parseResult(Object protobufResult) {

        //protobuf协议定义
        UploadChannelResponse errorResultList = (UploadChannelResponse) protobufResult;

        // 取出结果码
        return errorResultList.base.code;
    }


}
