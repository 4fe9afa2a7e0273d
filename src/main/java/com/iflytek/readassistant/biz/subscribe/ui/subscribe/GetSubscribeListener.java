/*
 * Turns a GetSubscribeResponse into a list of ArticleSourceInfo plus a has-more flag for a
 * SubscribeResultListener kept in a WeakHolder. onResponse checks in order for a null response, a
 * missing base, and a non-success code. Each failure goes through onErrorResponse with -4, -5 or
 * the server's own code, so each response ends in one onResult or one onError. When the holder no
 * longer yields a listener, results are dropped and errors are only logged.
 */
package com.iflytek.readassistant.biz.subscribe.ui.subscribe;

import com.iflytek.readassistant.biz.request.protobuf.ResponseListener;
import com.iflytek.readassistant.dependency.base.utils.JsonUtils;
import com.iflytek.readassistant.dependency.generated.proto.BaseResponse;
import com.iflytek.readassistant.dependency.generated.proto.ChapterContent;
import com.iflytek.readassistant.dependency.generated.proto.model.GetSubscribeResponse;
import com.iflytek.readassistant.route.model.entity.ArticleSourceInfo;
import com.iflytek.ys.core.util.common.WeakHolder;
import com.iflytek.ys.core.util.log.Logger;

import java.util.ArrayList;
import java.util.List;

final class GetSubscribeListener implements ResponseListener {
    /**
     * get() on this holder can return null, and both callbacks check for that before calling the
     * listener.
     */
    private WeakHolder<SubscribeResultListener> listenerRef;

    @Override
    public final void onResponse(long requestId, Object response) {
        GetSubscribeResponse responseObject = (GetSubscribeResponse) response;
        if (responseObject == null) {
            onErrorResponse(requestId, "-4");
            return;
        }
        BaseResponse base = responseObject.base;
        if (base == null) {
            onErrorResponse(requestId, "-5");
            return;
        }
        String resultCode = base.code;
        // Only the exact string 000000 counts as success. A null code also takes the error path
        // and is forwarded as null.
        if (!"000000".equals(resultCode)) {
            onErrorResponse(requestId, resultCode);
            return;
        }
        List<ArticleSourceInfo> subscribeInfos = new ArrayList<>();
        ChapterContent[] subscribes = responseObject.subscribes;
        // A null subscribes array is treated as an empty page, so a successful reply with no items
        // still reaches onResult with an empty list.
        if (subscribes != null) {
            for (ChapterContent info : subscribes) {
                subscribeInfos.add(JsonUtils.toSubscribeInfo(info));
            }
        }
        Logger.d("GetSubscribeRequestHelper", "onResponse() subscribeInfos = " + subscribeInfos);
        SubscribeResultListener listener = this.listenerRef.get();
        if (listener != null) {
            // requestId is passed through so the listener can match this page to the call that
            // asked for it.
            listener.onResult(subscribeInfos, responseObject.hasMore, requestId);
        }
    }

    public GetSubscribeListener(SubscribeResultListener listener) {
        this.listenerRef = new WeakHolder<>(listener);
    }

    @Override
    public final void onErrorResponse(long requestId, String errorCode) {
        Logger.d("GetSubscribeRequestHelper", "onErrorResponse()| requestId= " + requestId + " errorCode= " + errorCode);
        SubscribeResultListener listener = this.listenerRef.get();
        if (listener != null) {
            listener.onError(errorCode, requestId);
        } else {
            Logger.d("GetSubscribeRequestHelper", "onErrorResponse()| result listener is null");
        }
    }
}
