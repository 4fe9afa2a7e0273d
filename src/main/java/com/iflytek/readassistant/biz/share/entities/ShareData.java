/*
 * Mutable carrier for one share request, filled by ShareModuleImpl and read by the presenters. Web
 * and picture shares use title, url and desc; article shares also set the article and where it
 * came from.
 */
package com.iflytek.readassistant.biz.share.entities;

import com.iflytek.readassistant.route.common.entities.Article;
import com.iflytek.readassistant.route.common.entities.ArticleSourceType;

/**
 * 一次分享的内容：网页（标题、地址、描述）或文章
 */
public class ShareData {

    private String title;

    private String url;

    private String desc;

    private Article article;

    /**
     * ArticleSharePresenter uses this to choose the upload type; when null, the upload sends a
     * null source name.
     */
    private ArticleSourceType sourceType;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public Article getArticle() {
        return article;
    }

    public void setArticle(Article article) {
        this.article = article;
    }

    public ArticleSourceType getSourceType() {
        return sourceType;
    }

    public void setSourceType(ArticleSourceType sourceType) {
        this.sourceType = sourceType;
    }
}
