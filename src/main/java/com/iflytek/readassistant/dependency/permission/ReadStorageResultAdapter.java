/*
 * Reduces the results of a read-storage request to one call on a ReadStoragePermissionListener:
 * any result in the unrationale or denied state means onDenied, and otherwise the call is
 * onGranted. ReadStoragePermissionHelper makes a new adapter for each request and hands it to
 * PermissionManager as the callback that receives the result list.
 */
package com.iflytek.readassistant.dependency.permission;

import com.iflytek.readassistant.dependency.permission.callback.PermissionResultCallback;
import com.iflytek.readassistant.dependency.permission.entity.PermissionResult;
import com.iflytek.readassistant.dependency.permission.entity.PermissionState;
import com.iflytek.ys.core.util.common.CollectionUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * description: 存储权限结果回调适配器<br>
 */
final class ReadStorageResultAdapter implements PermissionResultCallback {
    /**
     * Null is allowed; the results are then examined, but no listener is told.
     */
    final ReadStoragePermissionListener listener;

    ReadStorageResultAdapter(ReadStoragePermissionListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onRequestPermissionsResult(List<PermissionResult> results) {
        Logger.debug("ReadStoragePermissionHelper", "request.onRequestPermissionsResult | threadId = " + Thread.currentThread().getId());
        // A null or empty list returns without calling either listener method.
        if (!CollectionUtils.isEmpty(results)) {
            List<PermissionResult> unrationaleList = null;
            List<PermissionResult> deniedList = null;
            // Each result goes into at most one group, chosen by its state, and other states add
            // nothing. Example: one READ_EXTERNAL_STORAGE result marked unrationale fills
            // unrationaleList, so onDenied runs.
            for (PermissionResult result : results) {
                if (result.getState() == PermissionState.unrationale) {
                    if (unrationaleList == null) {
                        unrationaleList = new ArrayList<>();
                    }
                    unrationaleList.add(result);
                }
                //拒绝权限
                else if (result.getState() == PermissionState.denied) {
                    if (deniedList == null) {
                        deniedList = new ArrayList<>();
                    }
                    deniedList.add(result);
                }
            }
            // Both groups must be empty for a grant; a single unrationale or denied entry is
            // enough for onDenied.
            if (CollectionUtils.isEmpty(unrationaleList) && CollectionUtils.isEmpty(deniedList)) {
                if (listener != null) {
                    listener.onGranted();
                }
            } else {
                if (listener != null) {
                    listener.onDenied();
                }
            }
        }
    }
}
