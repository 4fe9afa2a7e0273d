/*
 * Reports every location request as failed. Each path ends with the callback's onError posted to
 * the main thread, either directly or after a permission request through LocationPermissionHelper.
 * The singleton holds no other state, so calls may come from any thread in any order.
 */
package com.iflytek.readassistant.dependency.location;

import android.content.Context;

import com.iflytek.readassistant.dependency.permission.LocationPermissionHelper;
import com.iflytek.readassistant.dependency.permission.LocationPermissionListener;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.thread.MainThread;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 定位管理
 * <p>
 * 本应用没有可用的定位服务：每次定位都在主线程上以错误回调告知"没有位置"。
 */
public final class LocationManager {
    private static final String TAG = "LocationManager";

    /**
     * 定位失败错误码
     */
    public static final String ERROR_NO_LOCATION = "-1";

    /**
     * Read without a lock in getInstance, so volatile makes a fully built instance visible to
     * other threads.
     */
    private static volatile LocationManager instance;

    private LocationManager() {
    }

    public static LocationManager getInstance() {
        if (instance == null) {
            synchronized (LocationManager.class) {
                if (instance == null) {
                    instance = new LocationManager();
                }
            }
        }
        return instance;
    }

    /**
     * 开始定位，结果交给callback
     */
    public void startLocation(Context context, Callback<?> callback) {
        // The callback fires after this call has returned, because notifyNoLocation posts it
        // rather than calling it.
        Logger.d(TAG, "startLocation()");
        notifyNoLocation(callback);
    }

    /**
     * 先申请定位权限再定位；权限被拒绝时同样回调定位失败
     */
    public void startLocationWithPermission(final Context context, final Callback<?> callback) {
        Logger.d(TAG, "startLocationWithPermission()");
        LocationPermissionHelper.requestLocationPermission(context, new LocationPermissionListener() {
            @Override
            public void onGranted() {
                // A granted permission still ends in the same "-1" error, through startLocation.
                startLocation(context, callback);
            }

            @Override
            public void onDenied() {
                Logger.d(TAG, "startLocationWithPermission() | permission denied");
                notifyNoLocation(callback);
            }
        });
    }

    private static void notifyNoLocation(final Callback<?> callback) {
        // A null callback means nobody waits for a result, so nothing is posted.
        if (callback == null) {
            return;
        }
        // Posting runs onError on the main thread even when the caller is on a worker thread, and
        // never inside the caller's own frame.
        MainThread.getHandler().post(new Runnable() {
            @Override
            public void run() {
                callback.onError(ERROR_NO_LOCATION, "no location", -1L);
            }
        });
    }
}
