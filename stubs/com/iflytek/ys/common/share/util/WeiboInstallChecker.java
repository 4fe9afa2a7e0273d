/* Stand-in for the maker's shared library (com.iflytek.ys): whether Weibo sharing is possible. The Weibo share SDK
 * is not present, so Weibo never counts as installed. */
package com.iflytek.ys.common.share.util;

import android.content.Context;

/**
 * 微博是否可用于分享
 */
public final class WeiboInstallChecker {
    private WeiboInstallChecker() {
    }

    public static boolean isInstalled(Context context) {
        return false;
    }
}
