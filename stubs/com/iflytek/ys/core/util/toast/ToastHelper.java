/* Stand-in for the maker's shared library (com.iflytek.ys): short toasts through android.widget.Toast. */
package com.iflytek.ys.core.util.toast;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * 提示工具
 */
public final class ToastHelper {

    private ToastHelper() {
    }

    /**
     * 显示一条短提示，可在任意线程调用
     */
    public static void show(final Context context, final String text) {
        if (context == null || text == null) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
