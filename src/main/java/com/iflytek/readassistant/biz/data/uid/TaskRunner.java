/*
 * Runs a UidCallback once a uid exists, asking UserInfoManager for one when it is empty.
 */
package com.iflytek.readassistant.biz.data.uid;

import android.text.TextUtils;

import com.iflytek.readassistant.dependency.user.UserInfoManager;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.system.ContextHolder;

/**
 * 在uid就绪后执行需要uid的请求
 */
public final class TaskRunner {
    private static final String TAG = "TaskRunner";

    private TaskRunner() {
    }

    /**
     * 有uid时回调onUidSuccess；还没有时先获取uid，取到后回调onUidSuccess，取不到时回调onUidError。
     * 在调用者的线程上同步回调
     */
    public static void runWithUid(UidCallback callback) {
        // A null callback does nothing and does not request a uid.
        if (callback == null) {
            return;
        }
        UserInfoManager userInfoManager = UserInfoManager.getInstance();
        if (TextUtils.isEmpty(userInfoManager.getUid())) {
            Logger.debug(TAG, "runWithUid() | uid is empty, request it");
            userInfoManager.requestUid(ContextHolder.getContext());
        }
        // Rechecked after requestUid returns. If the uid is still empty here, the callback gets
        // onUidError, and nothing here retries later.
        if (TextUtils.isEmpty(userInfoManager.getUid())) {
            Logger.debug(TAG, "runWithUid() | no uid");
            callback.onUidError();
        } else {
            callback.onUidSuccess();
        }
    }
}
