/*
 * Runs the second step of the photo path, after camera permission has been granted. If storage
 * permission is also granted it launches the system camera with a fixed output file; if not, it
 * shows a toast through the presenter's view. It takes the presenter and the context from the
 * CameraPermissionCallback that created it.
 */
package com.iflytek.readassistant.biz.userprofile.presenter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.iflytek.readassistant.biz.userprofile.utils.UserProfileHelper;
import com.iflytek.readassistant.biz.userprofile.ui.profile.UserProfileView;
import com.iflytek.readassistant.dependency.permission.ReadStoragePermissionListener;

import java.io.File;

final class CameraCaptureCallback implements ReadStoragePermissionListener {
    final CameraPermissionCallback cameraCallback;
    CameraCaptureCallback(CameraPermissionCallback cameraCallback) {
        this.cameraCallback = cameraCallback;
    }

    @Override
    public void onGranted() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // When request code 1 returns, the presenter calls createCameraImagePath again. The
        // captured photo reaches the crop screen only if that helper returns the same path both
        // times.
        String filePath = UserProfileHelper.createCameraImagePath();
        // 把文件地址转换成Uri格式
        Uri uri = Uri.fromFile(new File(filePath));
        // 设置系统相机拍摄照片完成后图片文件的存放地址
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        ((Activity) cameraCallback.context).startActivityForResult(intent, 1);
    }

    @Override
    public void onDenied() {
        ((UserProfileView)cameraCallback.presenter.getView()).showToast("未获取到读取存储权限");
    }
}
