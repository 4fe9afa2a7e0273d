/* Stand-in for the maker's statistics SDK (com.iflytek.statssdk): its switches. The stand-in uploads nothing;
 * with logging on, StatsAgent logs each call. */
package com.iflytek.statssdk;

public final class StatsSdk {
    private static boolean debugMode;
    private static boolean logEnabled;

    private StatsSdk() {
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    static boolean isLogEnabled() {
        return logEnabled || debugMode;
    }
}
