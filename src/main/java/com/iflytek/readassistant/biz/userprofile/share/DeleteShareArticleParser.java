/*
 * Reduces a delete-share reply to its base result code string and returns it to the
 * ProtobufResultHandler base, which was built with the caller's callback.
 */
package com.iflytek.readassistant.biz.userprofile.share;

import com.iflytek.readassistant.biz.upload.protobuf.ProtobufResultHandler;
import com.iflytek.readassistant.dependency.generated.proto.model.DeleteShareArticleResponse;
import com.iflytek.ys.core.callback.Callback;

final class DeleteShareArticleParser extends ProtobufResultHandler {
    @Override
    protected final Object parseResult(Object response) {
        return ((DeleteShareArticleResponse) response).base.code;
    }

    public DeleteShareArticleParser(Callback resultListener) {
        super(resultListener);
    }
}
