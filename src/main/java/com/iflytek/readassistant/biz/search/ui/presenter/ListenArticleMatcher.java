/*
 * Searches the favorite items held by DocumentListController for the keyword, and converts a
 * matched DocumentItem into the ArticleItem shape that the article result list shows.
 */
package com.iflytek.readassistant.biz.search.ui.presenter;

import android.text.TextUtils;

import com.iflytek.readassistant.biz.data.list.ArticleConverter;
import com.iflytek.readassistant.biz.listenfavorite.model.share.DocumentListController;
import com.iflytek.readassistant.route.common.entities.ArticleItem;
import com.iflytek.readassistant.route.common.entities.DocumentItem;
import com.iflytek.readassistant.route.data.model.MediaItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * 在“我的听单”中找标题或正文含有关键字（不分大小写）的文章，按听单中的顺序
 */
public final class ListenArticleMatcher {

    private ListenArticleMatcher() {
    }

    public static List<DocumentItem> match(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            return Collections.emptyList();
        }
        // The keyword is trimmed and lower-cased in the default locale, and each text is
        // lower-cased the same way, so "  Java " matches a title containing "JAVA".
        String key = keyword.trim().toLowerCase(Locale.getDefault());
        List<DocumentItem> matched = new ArrayList<DocumentItem>();
        List<DocumentItem> items = DocumentListController.getInstance().getFavoriteItems();
        // A keyword of only spaces trims to empty and matches nothing, rather than matching every
        // item.
        if (items == null || key.isEmpty()) {
            return matched;
        }
        for (DocumentItem item : items) {
            // Body text comes from ArticleConverter.getContent; a null title or body simply does
            // not match.
            if (item != null && (contains(item.getTitle(), key) || contains(ArticleConverter.getContent(item), key))) {
                matched.add(item);
            }
        }
        return matched;
    }

    /**
     * 听单中的文章作为列表中“我的听单”条目的数据
     */
    public static ArticleItem toListenCard(DocumentItem item) {
        MediaItem mediaItem = new MediaItem();
        // The server id is preferred; the local id is used when the server id is empty.
        mediaItem.setId(TextUtils.isEmpty(item.getServerId()) ? item.getId() : item.getServerId());
        mediaItem.setDate("");
        // A missing source type leaves the source type name null.
        mediaItem.setSourceTypeName(item.getSourceType() == null ? null : item.getSourceType().name());
        mediaItem.setArticleInfo(ArticleConverter.toArticleInfo(item.getArticle()));
        List<MediaItem> mediaItems = new ArrayList<MediaItem>();
        mediaItems.add(mediaItem);
        ArticleItem card = new ArticleItem();
        card.setMediaItems(mediaItems);
        return card;
    }

    private static boolean contains(String text, String key) {
        return text != null && text.toLowerCase(Locale.getDefault()).contains(key);
    }
}
