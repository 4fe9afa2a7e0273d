/*
 * Holds the body text of one synced listen-list item, keyed by both its local item id and its
 * server id, together with the article it belongs to. The setters fill it in, while only the
 * content and the article can be read back.
 */
package com.iflytek.readassistant.route.common.entities;

/**
 * 同步下来的听单项正文
 */
public class ListenItemContentEntity {
    /**
     * 听单项id
     */
    private String itemId;
    /**
     * 听单项服务端id
     */
    private String itemServerId;
    /**
     * 正文
     */
    private String content;
    /**
     * 文章信息
     */
    private ArticleInfo articleInfo;

    public String getContent() {
        return content;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setItemServerId(String itemServerId) {
        this.itemServerId = itemServerId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * 文章信息
     */
    public ArticleInfo getArticle() {
        return articleInfo;
    }

    public void setArticleInfo(ArticleInfo articleInfo) {
        this.articleInfo = articleInfo;
    }

    @Override
    public String toString() {
        // Prints only the two ids, leaving out the content and the article, so a long body never
        // lands in a log line.
        return "ListenItemContentEntity{itemId='" + itemId + "', itemServerId='" + itemServerId + "'}";
    }
}
