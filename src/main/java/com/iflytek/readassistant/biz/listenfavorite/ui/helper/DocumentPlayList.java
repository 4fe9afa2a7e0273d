package com.iflytek.readassistant.biz.listenfavorite.ui.helper;

import com.iflytek.readassistant.biz.broadcast.model.document.item.ArticleDocumentItem;
import com.iflytek.readassistant.biz.broadcast.model.document.item.DocumentItem;

import java.util.List;

/**
 * 一个播放列表：全部播放项和其中当前（开始播放）的一项
 */
public final class DocumentPlayList {
    /**
     * 播放项
     */
    public List<DocumentItem> items;
    /**
     * 当前的一项，不在列表中时为null
     */
    public ArticleDocumentItem current;
}
