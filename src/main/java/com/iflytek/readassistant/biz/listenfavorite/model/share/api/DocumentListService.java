/*
 * Declares the operations callers use on listen items and listen lists: inserting, updating,
 * fetching and removing items, replacing one item with another, and adding, finding or deleting
 * lists.
 */
package com.iflytek.readassistant.biz.listenfavorite.model.share.api;

import com.iflytek.readassistant.biz.data.entities.DocumentSet;
import com.iflytek.readassistant.route.common.entities.DocumentItem;

import java.util.List;

/**
 * 听单服务：听单项与听单的增删改查
 */
public interface DocumentListService {

    void insertItem(DocumentItem item);

    void removeItems(List<DocumentItem> items);

    void updateItem(DocumentItem item);

    DocumentItem getItem(String id);

    void modifyItem(DocumentItem oldItem, DocumentItem newItem);

    void insertCategories(List<DocumentSet> sets);

    DocumentSet findCategory(String categoryId);

    void deleteItemListAndCategory(List<DocumentSet> sets);

    List<DocumentSet> getCategoriesOfItem(String itemId);
}
