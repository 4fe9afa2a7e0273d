package com.iflytek.readassistant.dependency.crash;

import android.content.Context;

import com.iflytek.ys.common.crash.CrashHelper;
import com.iflytek.ys.common.crash.CrashListener;

/**
 * 创建时还没有用户id所用的崩溃收集工具，各调用转给被包装的工具
 */
final class CrashHelperWrapper implements CrashHelper {
    private final CrashHelper helper;

    CrashHelperWrapper(CrashHelper helper) {
        this.helper = helper;
    }

    @Override
    public CrashHelper setCrashListener(CrashListener listener) {
        helper.setCrashListener(listener);
        return this;
    }

    @Override
    public CrashHelper setAppId(String appId) {
        helper.setAppId(appId);
        return this;
    }

    @Override
    public CrashHelper setUserId(String userId) {
        helper.setUserId(userId);
        return this;
    }

    @Override
    public CrashHelper start(Context context) {
        helper.start(context);
        return this;
    }
}
