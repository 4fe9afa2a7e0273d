package com.iflytek.readassistant.dependency.permission.entity;

/**
 * 权限状态
 */
public enum PermissionState {
    /** 已授权 */
    granted,
    /** 被拒绝，可以再次申请 */
    denied,
    /** 被拒绝且选择了不再询问 */
    unrationale
}
