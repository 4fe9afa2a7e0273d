/* Stand-in for the maker's shared library (com.iflytek.ys): the location service. No location provider is
 * available to this replacement, so every request reports that no location was found. */
package com.iflytek.ys.common.lbs;

import android.content.Context;

import com.iflytek.ys.common.lbs.model.LocationResult;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.thread.MainThread;

/**
 * 定位服务。本替代库没有定位来源，每次请求都在主线程回调onError(ERROR_NO_LOCATION)
 */
public final class LocationClient {
    /**
     * 定位失败：没有可用的定位结果
     */
    public static final String ERROR_NO_LOCATION = "location_unavailable";

    private LocationClient() {
    }

    /**
     * 请求一次定位，结果在主线程回调
     */
    public static void requestLocation(Context context, final Callback<LocationResult> callback) {
        if (callback == null) {
            return;
        }
        MainThread.getHandler().post(new Runnable() {
            @Override
            public void run() {
                callback.onError(ERROR_NO_LOCATION, "no location provider", -1);
            }
        });
    }
}
