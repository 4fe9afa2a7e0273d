/*
 * Holds one permission request: the permission names to check and the callback that receives one
 * result per name, in the same order.
 */
package com.iflytek.readassistant.dependency.permission;

import android.content.Context;

import com.iflytek.readassistant.dependency.permission.callback.PermissionResultCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 一次权限请求
 */
public final class PermissionRequest {
    private final List<String> permissions;
    private final PermissionResultCallback callback;

    public PermissionRequest(Context context, List<String> permissions, PermissionResultCallback callback) {
        // Copies the list so later changes by the caller don't alter the request; a null list
        // becomes empty, and the dispatcher then answers at once with an empty result list.
        this.permissions = permissions == null ? new ArrayList<String>() : new ArrayList<>(permissions);
        this.callback = callback;
    }

    public List<String> getPermissions() {
        return permissions;
    }

    public PermissionResultCallback getCallback() {
        return callback;
    }
}
