/* Stand-in for the maker's shared library (com.iflytek.ys): clipboard access through ClipboardManager. */
package com.iflytek.ys.common.clipboard;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * 剪贴板工具
 */
public final class ClipboardHelper {
    private static volatile ClipboardHelper instance;

    private final Context context;

    private ClipboardHelper(Context context) {
        this.context = context;
    }

    public static ClipboardHelper getInstance(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        synchronized (ClipboardHelper.class) {
            // 应用上下文换了（如测试中重建了Application）时重新创建
            if (instance == null || instance.context != app) {
                instance = new ClipboardHelper(app);
            }
            return instance;
        }
    }

    private ClipboardManager getManager() {
        return (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
    }

    /**
     * 监听剪贴板内容变化
     */
    public void addPrimaryClipChangedListener(ClipboardManager.OnPrimaryClipChangedListener listener) {
        ClipboardManager manager = getManager();
        if (manager != null) {
            manager.addPrimaryClipChangedListener(listener);
        }
    }

    /**
     * 把文字放入剪贴板
     */
    public void copy(String text) {
        ClipboardManager manager = getManager();
        if (manager != null) {
            manager.setPrimaryClip(ClipData.newPlainText(null, text));
        }
    }

    public void removePrimaryClipChangedListener(ClipboardManager.OnPrimaryClipChangedListener listener) {
        ClipboardManager manager = getManager();
        if (manager != null) {
            manager.removePrimaryClipChangedListener(listener);
        }
    }
}
