/*
 * Turns an upload reply into success or failure: a reply without a base becomes error -5, a base
 * code other than 000000 becomes that code, and success logs the returned file path. Outcomes
 * reach the UploadCallback only when it is non-null.
 */
package com.iflytek.readassistant.biz.upload;

import com.iflytek.readassistant.biz.request.protobuf.ResponseListener;
import com.iflytek.readassistant.dependency.generated.proto.BaseResponse;
import com.iflytek.readassistant.dependency.generated.proto.ProtoResponse;
import com.iflytek.ys.core.callback.UploadCallback;
import com.iflytek.ys.core.util.log.Logger;

final class UploadResultListener implements ResponseListener {
    private static final String TAG = "UploadFileHelper";
    final UploadCallback listener = null;

    @Override
    public final void onResponse(long requestId, Object rspObj) {
        // The cast relies on the request having parsed the reply as a ProtoResponse, as
        // FileUploadRequest.parseResponse does.
        ProtoResponse protoRsp = (ProtoResponse) rspObj;
        BaseResponse base = protoRsp.base;
        if (base == null) {
            onErrorResponse(requestId, "-5");
        } else {
            String errId = base.code;
            if (!"000000".equals(errId)) {
                onErrorResponse(requestId, errId);
            } else {
                Logger.debug(TAG, "onResponse()| filePath= " + protoRsp.filePath);
                if (listener != null) {
                    listener.onSuccess(protoRsp.filePath);
                }
            }
        }

    }

    @Override
    public final void onErrorResponse(long requestId, String errorCode) {
        Logger.debug(TAG, "onErrorResponse()| errorCode= " + errorCode);
        if (listener != null) {
            listener.onFailure(errorCode, "请求失败");
        }
    }

}
