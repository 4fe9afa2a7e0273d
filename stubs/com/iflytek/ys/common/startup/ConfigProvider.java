/* Stand-in for the maker's shared library (com.iflytek.ys): the app's configuration source handed to the
 * library at start-up. */
package com.iflytek.ys.common.startup;

/**
 * 应用交给公共库的配置来源（NetworkUtils.setProvider）。本替代库没有需要应用覆盖的配置项
 */
public final class ConfigProvider {
    private static final ConfigProvider INSTANCE = new ConfigProvider();

    private ConfigProvider() {
    }

    public static ConfigProvider getInstance() {
        return INSTANCE;
    }
}
