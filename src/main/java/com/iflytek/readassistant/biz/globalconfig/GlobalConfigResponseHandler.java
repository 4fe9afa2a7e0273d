/*
 * Checks a parsed global-config reply and turns it into a list of GlobalConfigInfo for the
 * GlobalConfigListener. A missing body, a missing base or a non-success code is reported through
 * onError with a code. A valid reply with no pages ends without any callback, so no update time is
 * saved and the next daily check will request again.
 */
package com.iflytek.readassistant.biz.globalconfig;

import com.iflytek.readassistant.biz.request.protobuf.ResponseListener;
import com.iflytek.readassistant.dependency.generated.proto.BaseResponse;
import com.iflytek.readassistant.dependency.generated.proto.BookPageList;
import com.iflytek.ys.core.util.common.ObjectHolder;
import com.iflytek.ys.core.util.log.Logger;

import java.util.ArrayList;
import java.util.List;

final class GlobalConfigResponseHandler implements ResponseListener {
    /**
     * The listener is read from this holder on every callback, and both paths only log when it
     * returns null.
     */
    private final ObjectHolder<GlobalConfigListener> listenerRef;

    /**
     * 构造函数。
     *
     * @param listener 结果回调监听器。
     */
    GlobalConfigResponseHandler(GlobalConfigListener listener) {
        this.listenerRef = new ObjectHolder<>(listener);
    }

    @Override
    public final void onErrorResponse(long requestId, String errorCode) {
        Logger.debug("GetGlobalConfigRequestHelper", "onErrorResponse()| requestId= "+requestId+" errorCode= "+ errorCode);
        GlobalConfigListener configListener = listenerRef.get();
        if (configListener != null) {
            configListener.onError(errorCode, requestId);
        } else {
            Logger.debug("GetGlobalConfigRequestHelper",
                    "onErrorResponse()| result listener is null");
        }
    }

    @Override
    public final void onResponse(long requestId, Object data) {
        BookPageList result = (BookPageList) data;
        Logger.debug("GetGlobalConfigRequestHelper", "onResponse()| requestId= " + requestId );
        if(result == null){
            // "-4" and "-5" are local codes telling a missing reply body apart from a missing base
            // block; any other error code comes from the server.
            onErrorResponse(requestId, "-4");
            return;
        }
        BaseResponse base = result.base;
        if(base == null){
            onErrorResponse(requestId, "-5");
            return;
        }
        String retCode = base.code;
        // Any code other than "000000", including null, is passed to onError unchanged.
        if(!"000000".equals(retCode)){
            onErrorResponse(requestId,retCode);
            return;
        }
        // A success reply with zero pages returns quietly, with neither onError nor onSuccess.
        if(result.pages == null || result.pages.length <=0){
            return;
        }
        List<GlobalConfigInfo> list = new ArrayList<>();
        // Pages are copied one to one and in order into GlobalConfigInfo, and a null param or
        // value is copied as it is.
        for (int i = 0; i < result.pages.length; i++) {
            GlobalConfigInfo globalConfigInfo = new GlobalConfigInfo();
            String param = result.pages[i].param;
            String value = result.pages[i].value;
            Logger.debug("GetGlobalConfigRequestHelper", "onResponse()| param = "+param
                    + " , value = "+value);

            globalConfigInfo.setParam(param);
            globalConfigInfo.setValue(value);
            list.add(globalConfigInfo);
        }
        GlobalConfigListener configListener = listenerRef.get();
        if (configListener != null) {
            configListener.onSuccess(list);
        } else {
            Logger.debug("GetGlobalConfigRequestHelper",
                    "onResponse()| result listener is null");
        }
    }
}
