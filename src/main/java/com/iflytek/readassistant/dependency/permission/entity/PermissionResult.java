/*
 * Immutable pair of one permission name and its state, built by the dispatcher for each requested
 * permission; only the state has a getter, while toString prints both for logs.
 */
package com.iflytek.readassistant.dependency.permission.entity;

/**
 * 单个权限的请求结果
 */
public final class PermissionResult {
    private final String permission;
    private final PermissionState state;

    public PermissionResult(String permission, PermissionState state) {
        this.permission = permission;
        this.state = state;
    }

    public PermissionState getState() {
        return state;
    }

    @Override
    public String toString() {
        return "PermissionResult{" + permission + " " + state + "}";
    }
}
