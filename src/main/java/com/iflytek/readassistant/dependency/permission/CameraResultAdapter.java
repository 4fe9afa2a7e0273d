/*
 * Turns a permission result list into one CameraPermissionListener call: openCamera if every
 * permission was granted, otherwise onCameraPermissionDenied.
 */
package com.iflytek.readassistant.dependency.permission;

import com.iflytek.readassistant.dependency.permission.callback.PermissionResultCallback;
import com.iflytek.readassistant.dependency.permission.entity.PermissionResult;
import com.iflytek.readassistant.dependency.permission.entity.PermissionState;
import com.iflytek.ys.core.util.common.CollectionUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.List;

/**
 * description: 相机权限结果回调适配器<br>
 */
final class CameraResultAdapter implements PermissionResultCallback {
    final CameraPermissionListener listener;

    CameraResultAdapter(CameraPermissionListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onRequestPermissionsResult(List<PermissionResult> results) {
        Logger.debug("CameraPermissionHelper", "request.onRequestPermissionsResult | threadId = " + Thread.currentThread().getId());
        // An empty or null result list, or a missing listener, produces no callback at all.
        if (CollectionUtils.isEmpty(results) || listener == null) {
            return;
        }
        // 只有全部授权才打开相机
        for (PermissionResult result : results) {
            // Both denied and unrationale count as refusal. The first entry that isn't granted
            // ends the loop, so the denial is reported only once.
            if (result.getState() != PermissionState.granted) {
                listener.onCameraPermissionDenied();
                return;
            }
        }
        listener.openCamera();
    }
}
