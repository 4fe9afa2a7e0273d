/*
 * Asks the system for the permissions named in its intent. It maps each answer to a
 * PermissionState and passes the map to the current PermissionDispatcher, then finishes. The
 * request id taken from the intent ties the answer back to the dispatcher's pending request.
 */
package com.iflytek.readassistant.dependency.permission;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import com.iflytek.readassistant.dependency.permission.dispatcher.PermissionDispatcher;
import com.iflytek.readassistant.dependency.permission.entity.PermissionState;

import java.util.HashMap;
import java.util.Map;

/**
 * 无界面的权限申请页：向用户申请权限，把结果交回PermissionDispatcher后关闭
 */
@TargetApi(Build.VERSION_CODES.M)
public final class PermissionActivity extends Activity {
    public static final String EXTRA_REQUEST_ID = "com.iflytek.readassistant.listenreader.EXTRA_PERMISSION_REQUEST_ID";
    public static final String EXTRA_PERMISSIONS = "com.iflytek.readassistant.listenreader.EXTRA_PERMISSIONS";

    private int requestId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the extra is missing, the id defaults to 0.
        requestId = getIntent().getIntExtra(EXTRA_REQUEST_ID, 0);
        String[] permissions = getIntent().getStringArrayExtra(EXTRA_PERMISSIONS);
        // Permissions are requested only on first creation, so a recreated activity doesn't ask a
        // second time.
        if (savedInstanceState == null) {
            if (permissions == null || permissions.length == 0) {
                // With nothing to ask, the activity finishes without calling the dispatcher, so no
                // result is delivered for this request id.
                finish();
                return;
            }
            requestPermissions(permissions, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Map<String, PermissionState> states = new HashMap<>();
        for (int i = 0; i < permissions.length; i++) {
            PermissionState state;
            // A missing grant entry counts as not granted. Not granted with rationale true is a
            // plain refusal (denied). Rationale false means the system won't show the prompt again
            // (unrationale).
            if (i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                state = PermissionState.granted;
            } else if (shouldShowRequestPermissionRationale(permissions[i])) {
                state = PermissionState.denied;
            } else {
                state = PermissionState.unrationale;
            }
            states.put(permissions[i], state);
        }
        PermissionDispatcher dispatcher = PermissionDispatcher.getCurrent();
        // If no dispatcher is current, the answers are dropped, but the activity still closes.
        if (dispatcher != null) {
            dispatcher.onUserResult(requestId, states);
        }
        finish();
    }
}
