package com.iflytek.readassistant.dependency.permission;

/**
 * description: 相机权限申请过程监听器<br>
 */
public interface CameraPermissionListener {
    /**
     * 已获得相机权限，可以打开相机
     */
    void openCamera();

    /**
     * 相机权限被拒绝
     */
    void onCameraPermissionDenied();
}
