/*
 * Immutable pair of web-article info and the text read from the page; the title comes from the
 * info and is null when there is none.
 */
package com.iflytek.readassistant.biz.broadcast.model.document.item;

import com.iflytek.readassistant.route.common.entities.ArticleInfo;

/**
 * 网页文章：网页的文章信息（标题、地址）和从网页取到的正文
 */
public final class ArticleDocument implements BroadcastDocument {
    /**
     * May be null; getTitle checks for it.
     */
    private final ArticleInfo articleInfo;
    private final String content;

    public ArticleDocument(ArticleInfo articleInfo, String content) {
        this.articleInfo = articleInfo;
        this.content = content;
    }

    public ArticleInfo getArticleInfo() {
        return articleInfo;
    }

    @Override
    public String getTitle() {
        return articleInfo == null ? null : articleInfo.getTitle();
    }

    @Override
    public String getContent() {
        return content;
    }
}
