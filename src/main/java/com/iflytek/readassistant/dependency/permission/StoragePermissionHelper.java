/*
 * Asks for write access to external storage through PermissionManager, wrapping the listener in a
 * StorageResultAdapter that reports one onGranted or onDenied. When PermissionManager has not been
 * initialized, the request is dropped and no callback arrives.
 */
package com.iflytek.readassistant.dependency.permission;

import android.Manifest;
import android.content.Context;

import com.iflytek.ys.core.util.log.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * description: 获取存储权限辅助类<br>
 */
public final class StoragePermissionHelper {
    private static final String TAG = "StoragePermissionHelper";
    public static void requestStoragePermission(Context context, final StoragePermissionListener listener) {
        Logger.debug(TAG, "handleDownload | threadId = " + Thread.currentThread().getId());

        List<String> storagePermission = new ArrayList<String>();
        storagePermission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        PermissionManager.requestPermissions(context, storagePermission, new StorageResultAdapter(listener));
    }
}
