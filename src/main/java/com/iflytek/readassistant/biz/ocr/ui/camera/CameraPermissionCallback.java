/*
 * Receives the read-storage permission result for the camera screen and reaches the activity
 * through the click listener's field. When permission is granted it opens the system image picker,
 * and when it is denied it shows a toast.
 */
package com.iflytek.readassistant.biz.ocr.ui.camera;

import android.content.Intent;
import android.provider.MediaStore;

import com.iflytek.readassistant.dependency.permission.ReadStoragePermissionListener;

final class CameraPermissionCallback implements ReadStoragePermissionListener {

    final CameraClickListener cameraClickListener;

    CameraPermissionCallback(CameraClickListener cameraClickListener) {
        this.cameraClickListener = cameraClickListener;
    }

    @Override
    public final void onGranted() {
        Intent intent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        // The picked image comes back to the activity's onActivityResult with request code 100.
        cameraClickListener.activity.startActivityForResult(intent, 100);
    }

    @Override
    public final void onDenied() {
        cameraClickListener.activity.showToast("未获取到打开系统相册权限");
    }
}
