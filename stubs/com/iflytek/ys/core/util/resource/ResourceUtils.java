/* Stand-in for the maker's shared library (com.iflytek.ys): android.resource URIs of the app's resources. */
package com.iflytek.ys.core.util.resource;

import android.content.ContentResolver;
import android.content.Context;

/**
 * 资源工具
 */
public final class ResourceUtils {

    private ResourceUtils() {
    }

    /**
     * 资源的URI，如"android.resource://com.example/2130837504"，可交给图片加载
     */
    public static String getResourceUri(Context context, int resId) {
        return ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + context.getPackageName() + "/" + resId;
    }
}
