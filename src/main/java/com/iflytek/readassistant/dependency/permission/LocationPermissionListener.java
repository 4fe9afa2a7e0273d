package com.iflytek.readassistant.dependency.permission;

/**
 * description: 定位权限申请过程监听器<br>
 */
public interface LocationPermissionListener {
    /**
     * 有权限的回调
     */
    void onGranted();

    /**
     * 被拒绝权限的回调
     */
    void onDenied();
}
