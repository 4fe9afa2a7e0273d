/*
 * Process-wide singleton whose only job is closing the category popup; the first getInstance call
 * fixes the context used by every later call.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.manager;

import android.content.Context;

import com.iflytek.readassistant.biz.listenfavorite.ui.title.CategoryPopup;

/**
 * 听单界面的公共界面元素：听单页销毁时关闭仍在显示的听单选择弹窗
 */
public final class FavoriteUiManager {

    /**
     * Volatile so the double-checked lock in getInstance never hands out a partly built instance.
     */
    private static volatile FavoriteUiManager instance;

    private final Context context;

    private FavoriteUiManager(Context context) {
        // Keeping the application context means the singleton holds no reference to the activity
        // that first requested it.
        this.context = context.getApplicationContext();
    }

    public static FavoriteUiManager getInstance(Context context) {
        if (instance == null) {
            synchronized (FavoriteUiManager.class) {
                if (instance == null) {
                    instance = new FavoriteUiManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * 关闭听单选择弹窗
     */
    public void release() {
        CategoryPopup.getInstance(context).dismiss();
    }
}
