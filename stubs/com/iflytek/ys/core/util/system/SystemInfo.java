/* Stand-in for the maker's shared library (com.iflytek.ys): a snapshot of the device state handed to the
 * speech engine. */
package com.iflytek.ys.core.util.system;

/**
 * 系统信息快照：取得时的接入点（见NetworkUtils.getAccessPoint）
 */
public final class SystemInfo {
    private final String accessPoint;

    private SystemInfo(String accessPoint) {
        this.accessPoint = accessPoint;
    }

    /**
     * 取当前的系统信息
     */
    public static SystemInfo getInfo() {
        return new SystemInfo(NetworkUtils.getAccessPoint());
    }

    public String getAccessPoint() {
        return accessPoint;
    }

    @Override
    public String toString() {
        return "SystemInfo{accessPoint=" + accessPoint + "}";
    }
}
