/*
 * Maps the results of a write-storage request onto a StoragePermissionListener: results in the
 * unrationale or denied state are collected, and the listener is told onDenied if either
 * collection has anything and onGranted otherwise. StoragePermissionHelper builds one adapter per
 * request and gives it to PermissionManager to receive the result list.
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
final class StorageResultAdapter implements PermissionResultCallback {
    /**
     * Can be null; sorting still happens, but both callbacks are skipped.
     */
    final StoragePermissionListener listener;

    StorageResultAdapter(StoragePermissionListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onRequestPermissionsResult(List<PermissionResult> results) {
        Logger.debug("StoragePermissionHelper", "request.onRequestPermissionsResult | threadId = " + Thread.currentThread().getId());
        // With a null or empty result list the listener is never called.
        if (!CollectionUtils.isEmpty(results)) {
            List<PermissionResult> unrationaleList = null;
            List<PermissionResult> deniedList = null;
            // States other than unrationale and denied are ignored here, which treats them as
            // granted. Example: a WRITE_EXTERNAL_STORAGE result marked denied lands in deniedList,
            // and onDenied follows.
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
            // A grant needs both lists empty; one unrationale or denied result is enough to deny.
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
