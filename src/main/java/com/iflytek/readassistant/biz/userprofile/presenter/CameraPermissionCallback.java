/*
 * Runs the first step of the photo path. Once camera permission is granted it requests storage
 * permission and passes itself to a CameraCaptureCallback, which reads this object's presenter and
 * context. On denial it shows a toast through the presenter.
 */
package com.iflytek.readassistant.biz.userprofile.presenter;

import android.content.Context;

import com.iflytek.readassistant.dependency.permission.CameraPermissionListener;
import com.iflytek.readassistant.dependency.permission.ReadStoragePermissionHelper;

final class CameraPermissionCallback implements CameraPermissionListener{
    /**
     * These fields are package-visible so that CameraCaptureCallback can reach the presenter and
     * the context it needs.
     */
    final UserProfilePresenter presenter;
    final Context context;

    CameraPermissionCallback(UserProfilePresenter presenter, Context context) {
        this.presenter = presenter;
        this.context = context;
    }

    @Override
    public void openCamera() {
        // 动态请求读写权限
        ReadStoragePermissionHelper.requestReadStoragePermission(context, new CameraCaptureCallback(this));
    }

    @Override
    public void onCameraPermissionDenied() {
        presenter.showToast("未获取到拍照权限");
    }
}
