/* Stand-in for the maker's shared library (com.iflytek.ys): whether QQ sharing is possible. The QQ share SDK is
 * not present, so QQ never counts as installed. */
package com.iflytek.ys.common.share.util;

import android.content.Context;

/**
 * QQ是否可用于分享
 */
public final class QqInstallChecker {
    private QqInstallChecker() {
    }

    public static boolean isInstalled(Context context) {
        return false;
    }
}
