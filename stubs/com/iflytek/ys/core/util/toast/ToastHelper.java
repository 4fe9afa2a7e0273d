/* Stand-in for the maker's shared library (com.iflytek.ys): short toasts through android.widget.Toast. */
package com.iflytek.ys.core.util.toast;

import android.content.Context;
import android.os.Looper;
import android.widget.Toast;

import com.iflytek.ys.core.thread.MainThread;

/**
 * 提示工具
 */
public final class ToastHelper {

    private ToastHelper() {
    }

    /**
     * 显示一条短提示，可在任意线程调用
     */
    public static void show(Context context, String text) {
        show(context, text, false);
    }

    /**
     * 显示一条提示，longDuration为true时显示较长时间，可在任意线程调用
     */
    public static void show(final Context context, final String text, boolean longDuration) {
        if (context == null || text == null) {
            return;
        }
        final int duration = longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, text, duration).show();
        } else {
            MainThread.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, text, duration).show();
                }
            });
        }
    }

    /**
     * 显示一条字符串资源的短提示，可在任意线程调用
     */
    public static void show(Context context, int resId) {
        if (context != null) {
            show(context, context.getString(resId));
        }
    }
}
