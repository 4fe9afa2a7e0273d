/* Stand-in for the maker's shared library (com.iflytek.ys): device serial number from Build. */
package com.iflytek.ys.core.util.system;

import android.os.Build;

/**
 * 设备串号
 */
public final class MacAddressUtil {

    private MacAddressUtil() {
    }

    /**
     * 设备串号（Build.SERIAL），系统不给出时为"unknown"
     */
    @SuppressWarnings("deprecation")
    public static String getSerial() {
        return Build.SERIAL;
    }
}
