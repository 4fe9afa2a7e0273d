/*
 * Handles the camera permission answer for the add-article screen. When access is granted, it
 * opens the OCR camera page for the click listener's activity. When it is denied, it shows a toast
 * on that same activity.
 */
package com.iflytek.readassistant.biz.contentgenerate.ui.add;

import com.iflytek.readassistant.dependency.permission.CameraPermissionListener;

/**
 * 取得相机权限后打开拍照识别页
 */
final class OcrCameraPermissionCallback implements CameraPermissionListener {
    private final AddArticleClickListener clickListener;

    OcrCameraPermissionCallback(AddArticleClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void openCamera() {
        AddArticleActivity.startOcrCamera(clickListener.activity);
    }

    @Override
    public void onCameraPermissionDenied() {
        clickListener.activity.showToast("未获取到相机权限");
    }
}
