/*
 * Asks for fine and coarse location together in a single request, handing PermissionManager a
 * LocationResultAdapter so the listener gets one onGranted or onDenied covering both. Without a
 * prior PermissionManager.initialize the request is dropped and no callback fires.
 */
package com.iflytek.readassistant.dependency.permission;

import android.Manifest;
import android.content.Context;

import com.iflytek.ys.core.util.log.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * description: 获取定位权限辅助类<br>
 */
public final class LocationPermissionHelper {
    private static final String TAG = "LocationPermissionHelper";
    public static void requestLocationPermission(Context context, final LocationPermissionListener listener) {
        Logger.debug(TAG, "handleDownload | threadId = " + Thread.currentThread().getId());

        List<String> storagePermission = new ArrayList<String>();
        storagePermission.add(Manifest.permission.ACCESS_FINE_LOCATION);
        storagePermission.add(Manifest.permission.ACCESS_COARSE_LOCATION);

        PermissionManager.requestPermissions(context, storagePermission, new LocationResultAdapter(listener));
    }
}
