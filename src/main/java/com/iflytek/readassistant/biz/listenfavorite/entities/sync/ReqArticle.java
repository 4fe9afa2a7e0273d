/*
 * Holds one article's id, title, content and source address, and turns them into an
 * ArticleInfoMessage. from copies the fields out of an ArticleInfo, taking its origin URL as
 * sourceUrl, and toProto copies them into a new message.
 */
package com.iflytek.readassistant.biz.listenfavorite.entities.sync;

import com.iflytek.readassistant.dependency.generated.proto.ArticleInfoMessage;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;

/**
 * 请求中的文章（敏感词检测时提交的标题、正文和原文地址）
 */
public class ReqArticle {

    private String articleId;

    private String title;

    private String content;

    private String sourceUrl;

    public ReqArticle(String articleId, String title, String content, String sourceUrl) {
        this.articleId = articleId;
        this.title = title;
        this.content = content;
        this.sourceUrl = sourceUrl;
    }

    /**
     * 由文章信息创建，originUrl为原文地址
     */
    public static ReqArticle from(ArticleInfo articleInfo) {
        // articleInfo must be non-null; its values are taken as returned, so nulls stay null here
        // and are dropped later by toProto.
        return new ReqArticle(articleInfo.getArticleId(), articleInfo.getTitle(), articleInfo.getContent(),
                articleInfo.getOriginUrl());
    }

    /**
     * 转为协议中的文章，为null的字段不设置
     */
    public static ArticleInfoMessage toProto(ReqArticle article) {
        ArticleInfoMessage message = new ArticleInfoMessage();
        // A null article yields an empty message rather than null, so callers always get something
        // they can attach.
        if (article == null) {
            return message;
        }
        // Each field is copied only when set, so the message keeps its own defaults for missing
        // ones; an article with only a title produces a message with just title assigned.
        if (article.articleId != null) {
            message.articleId = article.articleId;
        }
        if (article.title != null) {
            message.title = article.title;
        }
        if (article.content != null) {
            message.content = article.content;
        }
        if (article.sourceUrl != null) {
            message.sourceUrl = article.sourceUrl;
        }
        return message;
    }
}
