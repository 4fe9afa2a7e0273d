/*
 * Asks for the camera permission by passing a one-item list and a CameraResultAdapter wrapping the
 * caller's listener to PermissionManager.requestPermissions. If PermissionManager.initialize has
 * not run, the request is dropped and the listener never hears back.
 */
package com.iflytek.readassistant.dependency.permission;

import android.Manifest;
import android.content.Context;

import com.iflytek.ys.core.util.log.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * description: 获取相机权限辅助类<br>
 */
public final class CameraPermissionHelper {
    private static final String TAG = "CameraPermissionHelper";
    public static void requestCameraPermission(Context context, final CameraPermissionListener listener) {
        Logger.debug(TAG, "request | threadId = " + Thread.currentThread().getId());

        List<String> cmaPermissionList = new ArrayList<String>();
        cmaPermissionList.add(Manifest.permission.CAMERA);

        PermissionManager.requestPermissions(context, cmaPermissionList, new CameraResultAdapter(listener));
    }
}
