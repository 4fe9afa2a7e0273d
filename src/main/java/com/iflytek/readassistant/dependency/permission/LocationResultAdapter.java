/*
 * Turns the per-permission results of a location request into one answer for a
 * LocationPermissionListener. Results in the unrationale or denied state are gathered into two
 * lists, and the listener hears onGranted only when both lists stay empty.
 * LocationPermissionHelper creates a new adapter for each request and passes it through
 * PermissionManager.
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
 * description: 定位权限结果回调适配器<br>
 */
final class LocationResultAdapter implements PermissionResultCallback {
    /**
     * May be null; the results are then still sorted, but neither callback is made.
     */
    final LocationPermissionListener listener;

    LocationResultAdapter(LocationPermissionListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onRequestPermissionsResult(List<PermissionResult> results) {
        Logger.debug("LocationPermissionHelper", "request.onRequestPermissionsResult | threadId = " + Thread.currentThread().getId());
        // A null or empty result list ends here with neither onGranted nor onDenied called, so the
        // listener gets no answer at all.
        if (!CollectionUtils.isEmpty(results)) {
            List<PermissionResult> unrationaleList = null;
            List<PermissionResult> deniedList = null;
            // Any state other than unrationale or denied counts toward a grant. Example: fine
            // location granted and coarse location denied puts one item in deniedList, so onDenied
            // fires.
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
