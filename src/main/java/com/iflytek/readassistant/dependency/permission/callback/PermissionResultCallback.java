package com.iflytek.readassistant.dependency.permission.callback;

import com.iflytek.readassistant.dependency.permission.entity.PermissionResult;

import java.util.List;

/**
 * 权限请求结果回调
 */
public interface PermissionResultCallback {

    /**
     * @param results 每个请求的权限一条结果，顺序与请求时相同
     */
    void onRequestPermissionsResult(List<PermissionResult> results);
}
