/*
 * Result of uploading a shared article: the server's article id, the share page address and an
 * optional title.
 */
package com.iflytek.readassistant.biz.share.entities;

/**
 * 上传分享文章的结果：服务上的文章id和分享页地址
 */
public class ShareArticleResult {

    private String articleId;

    private String shareUrl;

    /**
     * 分享标题，服务不返回时为null
     */
    private String title;

    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getTitle() {
        return title;
    }
}
