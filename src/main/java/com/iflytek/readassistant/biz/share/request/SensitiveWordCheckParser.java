/*
 * Parses the protobuf response of the sensitive-word check and returns only its checkResult as the
 * parsed result. The callback is handed to ProtobufResultHandler at construction.
 */
package com.iflytek.readassistant.biz.share.request;

import com.iflytek.readassistant.biz.upload.protobuf.ProtobufResultHandler;
import com.iflytek.readassistant.dependency.generated.proto.SensitiveCheckResponse;
import com.iflytek.ys.core.callback.Callback;

/**
 * 敏感词检测结果解析类
 *
 */
final class SensitiveWordCheckParser extends ProtobufResultHandler {
    @Override
    protected final Object parseResult(Object msgObj) {
        // The cast relies on the request having been built for SensitiveCheckResponse, as
        // SensitiveWordCheckHelper builds it.
        final SensitiveCheckResponse response= (SensitiveCheckResponse) msgObj;
        // 敏感词检测结果
        return response.checkResult;
    }

    /**
     * 构造敏感词检测结果解析对象
     *
     * @param callback 结果回调
     */
    public SensitiveWordCheckParser(Callback callback) {
        super(callback);
    }
}
