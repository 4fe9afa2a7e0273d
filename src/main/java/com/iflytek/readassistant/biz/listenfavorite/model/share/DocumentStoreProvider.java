/*
 * Lazily creates one DocumentStore and hands the same instance to every caller. The volatile field
 * and the second null check inside the lock keep two threads from each creating a store.
 */
package com.iflytek.readassistant.biz.listenfavorite.model.share;

import com.iflytek.readassistant.biz.novel.model.document.store.DocumentStore;

/**
 * 提供文档存储的单例
 */
public final class DocumentStoreProvider {

    private static volatile DocumentStore store;

    private DocumentStoreProvider() {
    }

    public static DocumentStore get() {
        if (store == null) {
            synchronized (DocumentStoreProvider.class) {
                if (store == null) {
                    store = new DocumentStore();
                }
            }
        }
        return store;
    }
}
