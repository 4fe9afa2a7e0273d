/*
 * A process-wide record of item ids changed since the list was last shown. Callers add ids on
 * change, remove them on deletion, read the count, and clear it through refreshDocuments once the
 * list is up to date. Every instance method synchronizes on the instance, and the singleton is
 * created lazily with double-checked locking on a volatile field.
 */
package com.iflytek.readassistant.biz.listenfavorite.model;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * 听单变化记录：记下上次查看列表后新加入或改动过的听单项，列表据此滚动到最新的一端
 */
public final class ListenFavoriteModel {

    private static volatile ListenFavoriteModel instance;

    /**
     * Keeps insertion order and drops duplicates, so changing the same item twice counts once.
     */
    private final Set<String> changedIds = new LinkedHashSet<>();

    private ListenFavoriteModel() {
    }

    public static ListenFavoriteModel getInstance() {
        if (instance == null) {
            synchronized (ListenFavoriteModel.class) {
                if (instance == null) {
                    instance = new ListenFavoriteModel();
                }
            }
        }
        return instance;
    }

    /**
     * 启动时建立实例
     */
    public static void init() {
        getInstance();
    }

    /**
     * 启动时从空记录开始
     */
    public static void load() {
        // Creates the instance if needed, then empties the record.
        getInstance().refreshDocuments();
    }

    /**
     * 听单项加入或改动
     */
    public synchronized void onItemChanged(String itemId) {
        // Null ids are ignored, so the count covers real ids only.
        if (itemId != null) {
            changedIds.add(itemId);
        }
    }

    public synchronized void onItemRemoved(String itemId) {
        changedIds.remove(itemId);
    }

    public synchronized void onItemsRemoved(Collection<String> itemIds) {
        changedIds.removeAll(itemIds);
    }

    /**
     * 上次查看后加入或改动的听单项数
     */
    public synchronized int getDocumentCount() {
        return changedIds.size();
    }

    /**
     * 列表已显示最新内容，清空记录
     */
    public synchronized void refreshDocuments() {
        changedIds.clear();
    }
}
