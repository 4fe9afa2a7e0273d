/*
 * Lazily created singleton whose destroy empties Glide's memory cache for the whole app, using the
 * application context; the disk cache is not touched.
 */
package com.iflytek.readassistant.biz.explore.page.preload;

import com.bumptech.glide.Glide;
import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 兴趣探索页预先载入的数据：页面隐藏时释放内存中已载入的列表图片
 */
public final class DocumentExplorerPreLoadHelper {
    private static volatile DocumentExplorerPreLoadHelper instance;

    private DocumentExplorerPreLoadHelper() {
    }

    public static DocumentExplorerPreLoadHelper getInstance() {
        if (instance == null) {
            synchronized (DocumentExplorerPreLoadHelper.class) {
                if (instance == null) {
                    instance = new DocumentExplorerPreLoadHelper();
                }
            }
        }
        return instance;
    }

    /**
     * 释放内存中缓存的图片（主线程调用）
     */
    public void destroy() {
        Logger.d("DocumentExplorerPreLoadHelper", "destroy()");
        // This clears images held for every screen, not only the explore screen, and Glide
        // requires clearMemory to run on the main thread.
        Glide.get(ReadAssistantApp.getAppContext()).clearMemory();
    }
}
