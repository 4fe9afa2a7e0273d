/* Stand-in for the maker's shared library (com.iflytek.ys): creates crash helpers. The Bugly and Drip
 * crash collectors are not available, so both give a plain helper that only keeps its listener. */
package com.iflytek.ys.common.crash;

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
     * 不上报任何信息的崩溃收集工具
     */
    private static final class PlainCrashHelper implements CrashHelper {
        private CrashListener listener;

        @Override
        public CrashHelper setCrashListener(CrashListener listener) {
            this.listener = listener;
            return this;
        }
    }
}
