/*
 * Contract for the raw listen-list store, covering opening it, item rows, list rows, and the links
 * between them. Load results are reported only through ReloadCallback; DocumentStorageImpl is the
 * SQLite version.
 */
package com.iflytek.readassistant.biz.listenfavorite.model.share.api;

import com.iflytek.readassistant.biz.data.entities.DocumentSet;
import com.iflytek.readassistant.biz.listenfavorite.model.share.ReloadCallback;
import com.iflytek.readassistant.route.common.entities.DocumentItem;

import java.util.List;

/**
 * 听单存储：听单项、听单以及二者的关联。只读写数据，不发事件、不产生同步事件
 */
public interface DocumentStorage {

    /**
     * 打开存储，完成后回调
     */
    void load(ReloadCallback callback);

    /**
     * True when at least one item row exists.
     */
    boolean hasItems();

    // ---------------- 听单项 ----------------

    /**
     * 插入听单项，排在最前（序号最大）
     */
    void insertItem(DocumentItem item);

    void updateItem(DocumentItem item);

    /**
     * 删除听单项及其关联
     */
    void deleteItem(DocumentItem item);

    /**
     * In DocumentStorageImpl this also drops every link naming the item.
     */
    void deleteItemById(String id);

    void deleteItems(List<DocumentItem> items);

    /**
     * 删除全部听单项及关联
     */
    void clearItems();

    DocumentItem getItem(String id);

    /**
     * 全部听单项
     */
    List<DocumentItem> getItems();

    /**
     * 全部听单项（无分类和有分类的）
     */
    List<DocumentItem> getAllItems();

    /**
     * 不属于任何听单的听单项
     */
    List<DocumentItem> getUncategorizedItems();

    // ---------------- 听单 ----------------

    void insertCategory(DocumentSet set);

    void insertCategories(List<DocumentSet> sets);

    void updateCategory(DocumentSet set);

    /**
     * 删除听单及其关联，听单项保留
     */
    void deleteCategory(String categoryId);

    /**
     * 删除全部听单及关联
     */
    void clearCategories();

    /**
     * getCategoryById and queryCategory both look a list up by id; DocumentStorageImpl answers
     * them identically.
     */
    DocumentSet getCategoryById(String categoryId);

    DocumentSet queryCategory(String categoryId);

    List<DocumentSet> getAllCategories();

    // ---------------- 关联 ----------------

    /**
     * 听单项所在的听单
     */
    List<DocumentSet> getCategoriesOfItem(String itemId);

    /**
     * Items come back sorted by order, highest first, each with categoryId set to this list.
     */
    List<DocumentItem> getItemsOfCategory(DocumentSet set);

    List<DocumentItem> getItemsByCategoryId(String categoryId);

    /**
     * 把听单项加入听单（已在其中时不变）
     */
    void addItemToCategory(String itemId, DocumentSet set);

    /**
     * 把听单项加入id为categoryId的听单；听单不存在时不变
     */
    void addItemToCategoryById(String itemId, String categoryId);

    /**
     * Adds the items one by one, skipping any already in the list.
     */
    void addItemsToCategory(List<DocumentItem> items, DocumentSet set);

    void addItemToCategories(String itemId, List<DocumentSet> sets);

    /**
     * 听单项只属于set
     */
    void setItemCategory(String itemId, DocumentSet set);

    /**
     * 把听单项移出听单
     */
    void removeItemFromCategory(String itemId, String categoryId);

    /**
     * 把听单项移出所有听单
     */
    void clearCategoriesOfItem(String itemId);
}
