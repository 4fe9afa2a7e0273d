/*
 * Turns a GetUserSubscribeResponse into a list of ArticleSourceInfo for a
 * UserSubscribeResultListener kept in a WeakHolder. It applies the same checks in the same order
 * as GetSubscribeListener: a null response gives -4, a missing base gives -5, and any code other
 * than 000000 is forwarded as is. It differs in three ways: items are ChapterItem converted by
 * SubscribeInfoParser, no has-more flag is read, and onResult receives the list without the
 * requestId.
 */
package com.iflytek.readassistant.biz.subscribe.ui.subscribe;

import com.iflytek.readassistant.biz.request.protobuf.ResponseListener;
import com.iflytek.readassistant.dependency.generated.proto.BaseResponse;
import com.iflytek.readassistant.dependency.generated.proto.ChapterItem;
import com.iflytek.readassistant.dependency.generated.proto.model.GetUserSubscribeResponse;
import com.iflytek.readassistant.route.model.entity.ArticleSourceInfo;
import com.iflytek.ys.core.util.common.WeakHolder;
import com.iflytek.ys.core.util.log.Logger;

import java.util.ArrayList;
import java.util.List;

final class GetUserSubscribeListener implements ResponseListener {
    private WeakHolder<UserSubscribeResultListener> listenerRef;

    @Override
    public final void onResponse(long requestId, Object response) {
        GetUserSubscribeResponse responseObject = (GetUserSubscribeResponse) response;
        if (responseObject == null) {
            onErrorResponse(requestId, "-4");
            return;
        }
        BaseResponse base = responseObject.base;
        if (base == null) {
            onErrorResponse(requestId, "-5");
            return;
        }
        String errorCode = base.code;
        // A null code also fails this comparison and is passed on as the error code.
        if (!"000000".equals(errorCode)) {
            onErrorResponse(requestId, errorCode);
            return;
        }
        List<ArticleSourceInfo> subscribeInfos = new ArrayList<>();
        ChapterItem[] subscribes = responseObject.subscribes;
        // A missing subscribes array yields an empty list, not an error.
        if (subscribes != null) {
            for (ChapterItem info : subscribes) {
                subscribeInfos.add(SubscribeInfoParser.parse(info));
            }
        }
        Logger.d("GetUserSubscribeRequestHelper", "onResponse() subscribeInfos = " + subscribeInfos);
        // If the holder no longer yields a listener, the parsed list is dropped without logging.
        UserSubscribeResultListener listener = this.listenerRef.get();
        if (listener != null) {
            listener.onResult(subscribeInfos);
        }
    }

    public GetUserSubscribeListener(UserSubscribeResultListener listener) {
        this.listenerRef = new WeakHolder<>(listener);
    }

    @Override
    public final void onErrorResponse(long requestId, String errorCode) {
        Logger.d("GetUserSubscribeRequestHelper", "onErrorResponse()| requestId= " + requestId + " errorCode= " + errorCode);
        UserSubscribeResultListener listener = this.listenerRef.get();
        if (listener != null) {
            listener.onError(errorCode, requestId);
        } else {
            Logger.d("GetUserSubscribeRequestHelper", "onErrorResponse()| result listener is null");
        }
    }
}
