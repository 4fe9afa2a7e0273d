/* Stand-in for the maker's shared library (com.iflytek.ys): path name helpers. */
package com.iflytek.ys.core.util.file;

import java.util.Locale;

/**
 * 路径工具
 */
public final class PathUtils {

    private PathUtils() {
    }

    /**
     * 路径是否以suffix结尾（不区分大小写），如hasSuffix("a/B.EPUB", ".epub")为true
     */
    public static boolean hasSuffix(String path, String suffix) {
        if (path == null || suffix == null) {
            return false;
        }
        return path.toLowerCase(Locale.US).endsWith(suffix.toLowerCase(Locale.US));
    }
}
