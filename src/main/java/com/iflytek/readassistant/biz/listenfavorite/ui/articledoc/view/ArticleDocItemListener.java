/*
 * Receives taps and long presses on an article document row, together with the id of the view that
 * was touched.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.articledoc.view;

import com.iflytek.readassistant.route.common.entities.DocumentItem;

/**
 * 文章文档条目上的点击
 */
public interface ArticleDocItemListener {

    /**
     * @param viewId 被点击的视图id：条目、播放按钮或更多按钮
     */
    void onItemAction(int viewId, DocumentItem document);

    /**
     * Long-press counterpart of onItemAction, taking the same view id and document.
     */
    void onItemLongPress(int viewId, DocumentItem document);
}
