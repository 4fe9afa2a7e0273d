/* Stand-in for the maker's shared library (com.iflytek.ys): creates crash helpers. The Bugly and Drip
 * crash collectors are not available, so both give a plain helper that only keeps its listener. */
package com.iflytek.ys.common.crash;

import android.content.Context;

import com.iflytek.ys.core.util.log.Logger;

/**
 * 崩溃收集工具的创建
 */
public final class CrashHelperCreator {

    private CrashHelperCreator() {
    }

    public static CrashHelper createBuglyHelper(String appId) {
        return new PlainCrashHelper();
    }

    public static CrashHelper createDripHelper(String appId) {
        return new PlainCrashHelper();
    }

    /**
     * 不上报任何信息的崩溃收集工具：只记下设置，start时不安装收集
     */
    private static final class PlainCrashHelper implements CrashHelper {
        private CrashListener listener;
        private String appId;
        private String userId;

        @Override
        public CrashHelper setCrashListener(CrashListener listener) {
            this.listener = listener;
            return this;
        }

        @Override
        public CrashHelper setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        @Override
        public CrashHelper setUserId(String userId) {
            this.userId = userId;
            return this;
        }

        @Override
        public CrashHelper start(Context context) {
            Logger.d("CrashHelper", "start() appId = " + appId + ", userId = " + userId + ", nothing collected");
            return this;
        }
    }
}
