/*
 * Receives the server's reply to a user-subscription query and reports it to a
 * SubscribeRequestListener that is held only weakly. A reply whose base code is "000000" is turned
 * into a list of subscribe infos through JsonUtils and passed on together with the hasMore flag. A
 * missing body, a missing base header or any other code goes through onErrorResponse, which
 * forwards the code and the request id. forceRefresh and retryCount are set in the constructor but
 * never read here.
 */
package com.iflytek.readassistant.biz.subscribe.ui.subscribe;

import com.iflytek.readassistant.biz.request.protobuf.ResponseListener;
import com.iflytek.readassistant.dependency.base.utils.JsonUtils;
import com.iflytek.readassistant.dependency.generated.proto.BaseResponse;
import com.iflytek.readassistant.dependency.generated.proto.ChapterContent;
import com.iflytek.readassistant.dependency.generated.proto.model.UserSubscribeResponse;
import com.iflytek.ys.core.util.common.WeakReferenceHolder;
import com.iflytek.ys.core.util.log.Logger;

import java.util.ArrayList;
import java.util.List;

final class UserSubscribeResponseHandler implements ResponseListener {
    private boolean forceRefresh;
    private int retryCount;
    private WeakReferenceHolder<SubscribeRequestListener> listenerRef;

    @Override
    public final void onResponse(long requestId, Object responseData) {
        UserSubscribeResponse responseProto = (UserSubscribeResponse) responseData;
        // A null body is reported as "-4" and a missing base as "-5". These local codes are kept
        // apart from the codes the server sends.
        if (responseProto == null) {
            onErrorResponse(requestId, "-4");
            return;
        }
        BaseResponse baseResponse = responseProto.base;
        if (baseResponse == null) {
            onErrorResponse(requestId, "-5");
            return;
        } else if ("000000".equals(baseResponse.code)) {
            // A null subscribeInfos gives an empty list rather than an error, so the listener
            // still gets onResult with an empty list and the hasMore flag.
            List subscribeList = new ArrayList();
            if (responseProto.subscribeInfos != null) {
                for (ChapterContent content : responseProto.subscribeInfos) {
                    subscribeList.add(JsonUtils.toSubscribeInfo(content));
                }
            }
            Logger.d("GetUserSubscribeRequestHelper", "onResponse() subscribeInfos = " + subscribeList);
            // If the listener has already been collected, the result is dropped without a log
            // line, whereas the error path logs that case.
            SubscribeRequestListener resultListener = this.listenerRef.get();
            if (resultListener != null) {
                resultListener.onResult(subscribeList, responseProto.hasMore);
                return;
            }
            return;
        } else {
            onErrorResponse(requestId, baseResponse.code);
            return;
        }
    }

    public UserSubscribeResponseHandler(SubscribeRequestListener resultListener, boolean isForceRefresh) {
        // The weak holder lets the listener be collected while the request is still pending; both
        // callbacks then check for null.
        this.listenerRef = new WeakReferenceHolder<>(resultListener);
        this.forceRefresh = isForceRefresh;
        this.retryCount = 0;
    }

    @Override
    public final void onErrorResponse(long requestId, String errorCode) {
        Logger.d("GetUserSubscribeRequestHelper", "onErrorResponse()| requestId= " + requestId + " errorCode= " + errorCode);
        SubscribeRequestListener resultListener = this.listenerRef.get();
        if (resultListener != null) {
            resultListener.onError(errorCode, requestId);
        } else {
            Logger.d("GetUserSubscribeRequestHelper", "onErrorResponse()| result listener is null");
        }
    }
}
