/* Stand-in for the maker's shared library (com.iflytek.ys): the app's own storage directories. */
package com.iflytek.ys.core.util.file;

import android.content.Context;

import java.io.File;

/**
 * 存储目录工具
 */
public final class StorageUtils {

    private StorageUtils() {
    }

    /**
     * 应用的文件目录：外部存储上的应用目录（getExternalFilesDir），不可用时为内部文件目录
     */
    public static String getAppDirPath(Context context) {
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        return dir.getAbsolutePath();
    }
}
