/*
 * Wraps a push history item with the article to open for it. The id, title and time come straight
 * from the push item.
 */
package com.iflytek.readassistant.biz.data.model;

import com.iflytek.readassistant.biz.data.entity.PushHistoryItem;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;

/**
 * 推送历史列表中的一项：推送消息及其文章
 */
public final class PushHistoryInfo {

    private final PushHistoryItem pushInfo;

    private final ArticleInfo articleInfo;

    /**
     * 推送消息没有文章时，以推送标题建一篇空文章
     */
    public PushHistoryInfo(PushHistoryItem pushInfo) {
        this.pushInfo = pushInfo;
        // pushInfo must be non-null because it is dereferenced here.
        ArticleInfo article = pushInfo.getArticle();
        // The placeholder article carries only the push title, so getArticleInfo is never null.
        if (article == null) {
            article = new ArticleInfo();
            article.setTitle(pushInfo.getTitle());
        }
        this.articleInfo = article;
    }

    public String getId() {
        return pushInfo.getId();
    }

    public String getTitle() {
        return pushInfo.getTitle();
    }

    /**
     * 推送时间，毫秒
     */
    public long getUpdateTime() {
        // Returns the push item's time field unchanged.
        return pushInfo.getTime();
    }

    public ArticleInfo getArticleInfo() {
        return articleInfo;
    }

    public PushHistoryItem getPushInfo() {
        return pushInfo;
    }
}
