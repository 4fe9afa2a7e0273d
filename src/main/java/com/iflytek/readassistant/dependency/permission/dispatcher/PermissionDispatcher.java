/*
 * Answers a permission request at once when nothing is missing, or routes it through a user prompt
 * otherwise. On Android M and above, dispatch checks each requested permission. If none is
 * missing, it delivers a granted result for each one. Otherwise it stores the request in the
 * pending map under a fresh id and starts PermissionActivity with that id and only the missing
 * permissions. The activity finds the dispatcher through getCurrent and calls onUserResult with
 * the id. onUserResult removes the request, builds a state for every originally requested
 * permission, and delivers them. A result for an unknown or already handled id is logged and
 * dropped.
 */
package com.iflytek.readassistant.dependency.permission.dispatcher;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import com.iflytek.readassistant.dependency.permission.PermissionActivity;
import com.iflytek.readassistant.dependency.permission.PermissionRequest;
import com.iflytek.readassistant.dependency.permission.callback.PermissionResultCallback;
import com.iflytek.readassistant.dependency.permission.entity.PermissionResult;
import com.iflytek.readassistant.dependency.permission.entity.PermissionState;
import com.iflytek.ys.core.util.log.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 权限请求分发
 * <p>
 * 已全部授权（或系统低于Android M）的请求直接回调；否则打开PermissionActivity向用户申请，
 * 用户选择后由PermissionActivity交回结果再回调。
 */
public final class PermissionDispatcher {
    private static final String TAG = "PermissionDispatcher";

    /**
     * Application context, so the dispatcher does not hold the caller's activity; starting an
     * activity from it is why the intent needs FLAG_ACTIVITY_NEW_TASK.
     */
    private final Context context;

    /**
     * 正在等待用户选择的请求
     */
    private final Map<Integer, PermissionRequest> pending = new HashMap<>();

    /**
     * Ids start at 1 and are read and incremented only while holding the pending lock, so
     * concurrent dispatches get distinct ids.
     */
    private int nextRequestId = 1;

    /**
     * Overwritten by every constructor call, so it refers to the most recently created dispatcher.
     */
    private static PermissionDispatcher current;

    public PermissionDispatcher(Context context) {
        this.context = context.getApplicationContext();
        current = this;
    }

    /**
     * PermissionActivity交回结果时使用的分发器
     */
    public static PermissionDispatcher getCurrent() {
        return current;
    }

    public void dispatch(PermissionRequest request) {
        List<String> missing = new ArrayList<>();
        // Below M the loop is skipped, missing stays empty, and every requested permission is
        // reported granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (String permission : request.getPermissions()) {
                if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(permission);
                }
            }
        }
        Logger.debug(TAG, "dispatch() permissions = " + request.getPermissions() + ", missing = " + missing);
        if (missing.isEmpty()) {
            List<PermissionResult> results = new ArrayList<>();
            for (String permission : request.getPermissions()) {
                results.add(new PermissionResult(permission, PermissionState.granted));
            }
            deliver(request, results);
            return;
        }

        int requestId;
        synchronized (pending) {
            requestId = nextRequestId++;
            pending.put(requestId, request);
        }
        Intent intent = new Intent(context, PermissionActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(PermissionActivity.EXTRA_REQUEST_ID, requestId);
        // Only the missing permissions are prompted for. Example: camera granted and microphone
        // missing sends just the microphone; onUserResult later gets no state for the camera and
        // reports it from a fresh self-check.
        intent.putExtra(PermissionActivity.EXTRA_PERMISSIONS, missing.toArray(new String[0]));
        context.startActivity(intent);
    }

    /**
     * 用户对申请的权限做出选择后调用
     *
     * @param states 申请过的权限及其状态，没有状态的权限按当前是否已授权
     */
    public void onUserResult(int requestId, Map<String, PermissionState> states) {
        PermissionRequest request;
        synchronized (pending) {
            request = pending.remove(requestId);
        }
        if (request == null) {
            Logger.warn(TAG, "onUserResult() no request for id " + requestId);
            return;
        }
        List<PermissionResult> results = new ArrayList<>();
        for (String permission : request.getPermissions()) {
            PermissionState state = states.get(permission);
            // States come back only for prompted permissions, so the already granted ones also
            // take this branch.
            if (state == null) {
                // 没有用户选择（如申请被打断）时按当前是否已授权
                state = context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED
                        ? PermissionState.granted : PermissionState.denied;
            }
            results.add(new PermissionResult(permission, state));
        }
        deliver(request, results);
    }

    private static void deliver(PermissionRequest request, List<PermissionResult> results) {
        Logger.debug(TAG, "deliver() results = " + results);
        PermissionResultCallback callback = request.getCallback();
        // A request without a callback is completed silently; its pending entry is already
        // removed.
        if (callback != null) {
            callback.onRequestPermissionsResult(results);
        }
    }
}
