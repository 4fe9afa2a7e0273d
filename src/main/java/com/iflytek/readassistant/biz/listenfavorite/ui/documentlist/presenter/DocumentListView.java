package com.iflytek.readassistant.biz.listenfavorite.ui.documentlist.presenter;

import com.iflytek.readassistant.route.common.entities.DocumentItem;

import java.util.List;

/**
 * 听单列表视图
 */
public interface DocumentListView {

    /**
     * 当前听单没有文章
     */
    void showEmptyState();

    /**
     * @param keyword   当前听单id
     * @param documents 当前听单的文章
     */
    void showDocuments(String keyword, List<DocumentItem> documents);

    /**
     * 一次加载完成
     */
    void onLoadFinished();

    /**
     * 听单中的一篇文章加入或改动
     */
    void onDocumentItemChanged(String documentId);
}
