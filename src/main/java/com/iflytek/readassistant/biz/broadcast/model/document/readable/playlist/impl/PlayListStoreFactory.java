/*
 * Hands out one process-wide PlayListStore, created when the class loads, so every caller shares
 * the same in-memory list.
 */
package com.iflytek.readassistant.biz.broadcast.model.document.readable.playlist.impl;

import com.iflytek.readassistant.biz.broadcast.model.document.readable.playlist.store.PlayListStore;

/**
 * 提供朗读列表存储，全局一份
 */
public final class PlayListStoreFactory {

    private static final PlayListStore STORE = new PreferencePlayListStore();

    private PlayListStoreFactory() {
    }

    public static PlayListStore getStore() {
        return STORE;
    }
}
