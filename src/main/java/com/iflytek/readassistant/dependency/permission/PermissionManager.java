/*
 * Holds one shared PermissionDispatcher that every permission request goes through, and checks
 * directly whether permissions are already held. initialize must run before requestPermissions;
 * until then each request is built and then discarded without any callback. hasPermissions does
 * not use the dispatcher and works at any time.
 */
package com.iflytek.readassistant.dependency.permission;

import android.content.Context;
import android.content.pm.PackageManager;

import com.iflytek.readassistant.dependency.permission.callback.PermissionResultCallback;
import com.iflytek.readassistant.dependency.permission.dispatcher.PermissionDispatcher;
import com.iflytek.ys.core.util.common.CollectionUtils;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.system.SdkVersionUtils;

import java.util.List;

/**
 * description: 权限处理对接类<br>
 */
public final class PermissionManager {
    /**
     * Created once by initialize and never replaced, so it keeps the context from the first call.
     */
    private static PermissionDispatcher instance;
    /**
     * 初始化权限处理过程
     *
     * @param context 上下文
     */
    public static void initialize(Context context) {
        // Double-checked creation: later calls, even with a different context, leave the first
        // dispatcher in place.
        if (instance == null) {
            synchronized (PermissionManager.class) {
                if (instance == null) {
                    instance = new PermissionDispatcher(context);
                }
            }
        }
    }
    /**
     * 发起权限请求
     */
    public static void requestPermissions(Context context, List<String> permissions, PermissionResultCallback resultCallback) {
        PermissionRequest request = new PermissionRequest(context, permissions, resultCallback);
        // When uninitialized, the request is dropped silently and resultCallback is never invoked.
        if (instance != null) {
            instance.dispatch(request);
        }
    }

    /**
     * 判断当前权限是否授权
     *
     * @param context     上下文
     * @param permissions 权限列表
     * @return true:已经授权，false:未授权
     */
    public static boolean hasPermissions(Context context, List<String> permissions) {
        // A null context, or a null or empty list, counts as granted.
        if (context == null || CollectionUtils.isEmpty(permissions)) {
            return true;
        }
        for (String permission : permissions) {
            // Below Android M every entry is skipped, so the method returns true.
            if (!SdkVersionUtils.isMarshmallowOrAbove()) { // Android M以前的权限视为已授权
                continue;
            } else {
                // Blank names are skipped. Example: [CAMERA, ""] with CAMERA granted returns true,
                // and the first ungranted entry returns false at once.
                if (context == null || StringUtils.isEmpty(permission)) {
                    continue;
                } else {
                    if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                        return false;
                    }
                }
            }
        }
        return true;
    }
}
