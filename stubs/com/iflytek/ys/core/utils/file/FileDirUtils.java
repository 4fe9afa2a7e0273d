/* Stand-in for the maker's shared library (com.iflytek.ys): the app's cache directory. */
package com.iflytek.ys.core.utils.file;

import android.content.Context;

import java.io.File;

/**
 * 目录工具
 */
public final class FileDirUtils {

    private FileDirUtils() {
    }

    /**
     * 缓存目录：外部存储上的应用缓存目录（getExternalCacheDir），不可用时为内部缓存目录
     */
    public static String getCacheDirPath(Context context) {
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        return dir.getAbsolutePath();
    }
}
