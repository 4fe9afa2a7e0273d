/*
 * Overrides ProtobufResultHandler.parseResult to turn the content string of an ArticleResponse
 * into a JSONObject; the Callback is only passed through to the base class.
 */
package com.iflytek.readassistant.biz.statistics;

import com.iflytek.readassistant.biz.upload.protobuf.ProtobufResultHandler;
import com.iflytek.readassistant.dependency.base.utils.JsonUtils;
import com.iflytek.readassistant.dependency.generated.proto.message.ArticleResponse;
import com.iflytek.ys.core.callback.Callback;

import org.json.JSONObject;

final class ResponseMapper extends ProtobufResultHandler {

    public ResponseMapper(Callback callback) {
        super(callback);
    }

    @Override
    protected final Object parseResult(Object responseObj) {
        // The cast throws ClassCastException if any object other than an ArticleResponse is passed
        // in.
        final ArticleResponse response = (ArticleResponse) responseObj;
        JSONObject jsonObject = JsonUtils.parseJson(response.content);

        return jsonObject;
    }

}
