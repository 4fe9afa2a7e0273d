/* Stand-in for the maker's shared library (com.iflytek.ys): whether WeChat sharing is possible. The WeChat share
 * SDK is not present, so WeChat never counts as installed. */
package com.iflytek.ys.common.share.util;

import android.content.Context;

/**
 * 微信是否可用于分享
 */
public final class WxInstallChecker {
    private WxInstallChecker() {
    }

    /**
     * @param appId 在微信开放平台注册的应用id
     */
    public static boolean isInstalled(Context context, String appId) {
        return false;
    }
}
