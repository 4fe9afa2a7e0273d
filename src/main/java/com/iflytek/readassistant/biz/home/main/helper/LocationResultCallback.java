/*
 * Receives the result of the location request made at home start-up and only writes it to the
 * debug log under the HomeCommonHelper tag.
 */
package com.iflytek.readassistant.biz.home.main.helper;

import com.iflytek.ys.common.lbs.model.LocationResult;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 首页启动时定位的结果，只记录日志
 */
final class LocationResultCallback implements Callback<LocationResult> {

    final HomeCommonHelper helper;

    LocationResultCallback(HomeCommonHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onResult(LocationResult result, long requestId) {
        // requestId is ignored; every result is logged the same way.
        Logger.debug("HomeCommonHelper", "location onResult() result = " + result);
    }

    @Override
    public void onError(String errorCode, String errorDesc, long requestId) {
        // A failed lookup is only logged, so home start-up goes on without a location.
        Logger.debug("HomeCommonHelper", "location onError() errorCode = " + errorCode + ", errorDesc = " + errorDesc);
    }
}
