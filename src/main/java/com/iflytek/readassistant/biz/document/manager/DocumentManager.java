/*
 * Lazily created singleton whose init asks for the document list to be loaded at most once per
 * process. The first call marks itself done and tells DocumentListController to reload only when
 * the controller holds no items.
 */
package com.iflytek.readassistant.biz.document.manager;

import com.iflytek.readassistant.biz.listenfavorite.model.share.DocumentListController;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 文稿数据：首页创建时确保听单文稿已从本地存储载入（启动时已载入的不再重复载入）
 */
public final class DocumentManager {

    private static final String TAG = "DocumentManager";

    private static volatile DocumentManager instance;

    private boolean initialized;

    private DocumentManager() {
    }

    public static DocumentManager getInstance() {
        if (instance == null) {
            synchronized (DocumentManager.class) {
                if (instance == null) {
                    instance = new DocumentManager();
                }
            }
        }
        return instance;
    }

    public synchronized void init() {
        if (initialized) {
            return;
        }
        // The flag is set before the check, so every later call returns at once, even when the
        // first call found items and reloaded nothing.
        initialized = true;
        DocumentListController controller = DocumentListController.getInstance();
        if (!controller.hasItems()) {
            Logger.d(TAG, "init() no document loaded, reload");
            controller.reload();
        }
    }
}
