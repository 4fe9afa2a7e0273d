/*
 * Asks for read access to external storage as a one-item request through PermissionManager. A
 * ReadStorageResultAdapter reduces the result to onGranted or onDenied on the listener, and
 * nothing is reported if PermissionManager.initialize has not run.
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
public final class ReadStoragePermissionHelper {
    private static final String TAG = "ReadStoragePermissionHelper";
    public static void requestReadStoragePermission(Context context, final ReadStoragePermissionListener listener) {
        Logger.debug(TAG, "handleDownload | threadId = " + Thread.currentThread().getId());

        List<String> readStoragePermission = new ArrayList<String>();
        readStoragePermission.add(Manifest.permission.READ_EXTERNAL_STORAGE);

        PermissionManager.requestPermissions(context, readStoragePermission, new ReadStorageResultAdapter(listener));
    }
}
