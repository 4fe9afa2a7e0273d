/* Stand-in for the maker's shared library (com.iflytek.ys): short toasts by text or string resource. */
package com.iflytek.ys.core.util.ui;

import android.content.Context;

import com.iflytek.ys.core.util.toast.ToastHelper;

/**
 * 提示工具，显示方式同ToastHelper
 */
public final class ToastUtils {

    private ToastUtils() {
    }

    public static void show(Context context, String text) {
        ToastHelper.show(context, text);
    }

    public static void show(Context context, int resId) {
        ToastHelper.show(context, resId);
    }
}
