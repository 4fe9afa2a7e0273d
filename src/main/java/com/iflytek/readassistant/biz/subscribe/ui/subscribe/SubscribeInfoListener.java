/*
 * Turns a GetSubscribeInfoResponse into a single ArticleSourceInfo for a
 * SubscribeInfoResultListener kept in a WeakHolder. A missing base gives -5 and any code other
 * than 000000 is forwarded as is. A null response, or a success that lacks subscribeInfo, gives
 * -4. Errors reach the listener without the requestId, and its absence is only logged.
 */
package com.iflytek.readassistant.biz.subscribe.ui.subscribe;

import com.iflytek.readassistant.biz.request.protobuf.ResponseListener;
import com.iflytek.readassistant.dependency.base.utils.JsonUtils;
import com.iflytek.readassistant.dependency.generated.proto.BaseResponse;
import com.iflytek.readassistant.dependency.generated.proto.ChapterContent;
import com.iflytek.readassistant.dependency.generated.proto.model.GetSubscribeInfoResponse;
import com.iflytek.readassistant.route.model.entity.ArticleSourceInfo;
import com.iflytek.ys.core.util.common.WeakHolder;
import com.iflytek.ys.core.util.log.Logger;

final class SubscribeInfoListener implements ResponseListener {
    private WeakHolder<SubscribeInfoResultListener> resultListenerRef;

    public SubscribeInfoListener(SubscribeInfoResultListener listener) {
        resultListenerRef = new WeakHolder<>(listener);
    }

    @Override
    public final void onResponse(long requestId, Object response) {
        GetSubscribeInfoResponse result = (GetSubscribeInfoResponse) response;
        // Nested checks: every branch that does not return early falls through to the shared -4
        // report at the end of the method.
        if (result != null) {
            BaseResponse base = result.base;
            if (base == null) {
                onErrorResponse(requestId, "-5");
                return;
            } else {
                String code = base.code;
                if ("000000".equals(code)) {
                    ChapterContent chapterContent = result.subscribeInfo;
                    // A success code with a null subscribeInfo skips this block and ends in the -4
                    // error, not in an empty result.
                    if (chapterContent != null) {
                        ArticleSourceInfo info = JsonUtils.toSubscribeInfo(chapterContent);
                        SubscribeInfoResultListener listener = resultListenerRef.get();
                        if (listener != null) {
                            listener.onResult(info);
                        }
                        // The return is reached even when no listener is available, so a dropped
                        // result is never also reported as an error.
                        return;
                    }
                } else {
                    onErrorResponse(requestId, code);
                    return;
                }
            }
        }
        // Reached for a null response or a successful reply without subscribeInfo.
        onErrorResponse(requestId, "-4");
    }

    @Override
    public final void onErrorResponse(long requestId, String errorCode) {
        Logger.d("GetUserSubscribeRequestHelper", "onErrorResponse()| " + "requestId= "
                + requestId + " errorCode= " + errorCode);

        SubscribeInfoResultListener listener = resultListenerRef.get();
        if (listener != null) {
            // Only the code is passed on. The requestId appears only in the log line above.
            listener.onError(errorCode);
        } else {
            Logger.d("GetUserSubscribeRequestHelper", "onErrorResponse()| " + "result listener is null");
        }
    }
}
