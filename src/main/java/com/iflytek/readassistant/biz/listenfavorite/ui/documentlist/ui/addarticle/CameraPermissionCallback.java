/*
 * Passes the camera permission result back to the add-article screen. A grant starts OCR capture
 * from the owner's fragment through AddArticleFragment.startOcrCamera, and a denial shows a toast
 * on that fragment.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.documentlist.ui.addarticle;

import com.iflytek.readassistant.dependency.permission.CameraPermissionListener;

/**
 * 取得相机权限后打开拍照识别页
 */
final class CameraPermissionCallback implements CameraPermissionListener {
    private final AddArticleClickListener owner;

    CameraPermissionCallback(AddArticleClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void openCamera() {
        AddArticleFragment.startOcrCamera(owner.fragment);
    }

    @Override
    public void onCameraPermissionDenied() {
        owner.fragment.showToast("未获取到相机权限");
    }
}
