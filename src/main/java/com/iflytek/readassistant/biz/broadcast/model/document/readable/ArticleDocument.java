/*
 * Holds one section of a document as a read item. The owning ContentSource supplies the id and
 * subtitle. Title and content are fixed at construction, and only url can change later. Equality
 * and hash use the source plus the title, so content and url never affect identity, and two
 * sections with the same title in one source compare equal.
 */
package com.iflytek.readassistant.biz.broadcast.model.document.readable;

import com.iflytek.readassistant.biz.broadcast.model.document.item.DocumentItem;
import com.iflytek.readassistant.route.common.entities.ContentSource;

/**
 * 文档（本地文件或书籍）中的一段，如一个章节
 */
public class ArticleDocument extends DocumentItem {

    // 所属文档
    private final ContentSource contentSource;

    // 章节标题
    private final String title;

    // 章节正文
    private final String content;

    // 章节原文地址，本地文件为null
    private String url;

    /**
     * Any argument may be null; getNovelId and getSubtitle then return null instead of throwing.
     */
    public ArticleDocument(ContentSource contentSource, String title, String content) {
        this.contentSource = contentSource;
        this.title = title;
        this.content = content;
    }

    public ContentSource getContentSource() {
        return contentSource;
    }

    /**
     * 所属文档（书籍）的id
     */
    public String getNovelId() {
        return contentSource == null ? null : contentSource.getId();
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getSubtitle() {
        return contentSource == null ? null : contentSource.getTitle();
    }

    @Override
    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ArticleDocument that = (ArticleDocument) o;
        // Content and url are left out, so a section whose text was replaced still equals its old
        // instance.
        return equal(contentSource, that.contentSource) && equal(title, that.title);
    }

    /**
     * Null-safe comparison: two nulls are equal, and a null never equals a non-null.
     */
    private static boolean equal(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals, combined as source hash times 31 plus title hash, with
        // null counted as 0; e.g. source hash 2 and title hash 5 give 67.
        int result = contentSource != null ? contentSource.hashCode() : 0;
        return 31 * result + (title != null ? title.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "ArticleDocument{novelId='" + getNovelId() + "', title='" + title + "'}";
    }
}
