/*
 * Holds one article the user shared, with its share and listen totals, the source type used when
 * sharing it again, and the paged share details shown when the card is expanded. The article,
 * counts, category, details and hasMore are serialized. The expanded and loading fields are
 * transient, so a deserialized card always starts collapsed and not loading. getArticle does not
 * keep an Article: it builds one from the stored ArticleInfo each time it is called.
 */
package com.iflytek.readassistant.biz.userprofile.model.share;

import com.iflytek.readassistant.biz.data.list.ArticleConverter;
import com.iflytek.readassistant.route.common.entities.Article;
import com.iflytek.readassistant.route.common.entities.ArticleContentType;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.readassistant.route.common.entities.ArticleSourceType;

import java.io.Serializable;
import java.util.List;

/**
 * 我分享的一篇文章：文章、分享次数、收听人数，以及展开后显示的分享明细
 */
public class UserShareCard implements Serializable {

    /**
     * Source of both getArticle and the article id in toString; while it is null, getArticle
     * yields no article and toString prints a null id.
     */
    private ArticleInfo articleInfo;

    /**
     * 分享类型（上传分享时的type）
     */
    private String shareType;

    private int shareCount;

    private int listenCount;

    /**
     * 文章来源类型，再次分享时使用
     */
    private ArticleSourceType category = ArticleSourceType.unknown;

    /**
     * 分享明细，还没有取到时为null
     */
    private List<UserShareDetailItem> shareDetails;

    /**
     * 是否还有更多分享明细
     */
    private boolean hasMore;

    /**
     * 是否展开了分享明细（界面状态）
     */
    private transient boolean expanded;

    /**
     * 是否正在请求分享明细（界面状态）
     */
    private transient boolean loading;

    public ArticleInfo getArticleInfo() {
        return articleInfo;
    }

    public void setArticleInfo(ArticleInfo articleInfo) {
        this.articleInfo = articleInfo;
    }

    /**
     * 文章（服务上的文章，正文由服务合成），没有文章信息时为null
     */
    public Article getArticle() {
        // Converted again on every call from the current articleInfo, always with the SERVER_TTS
        // content type whatever the card's category is.
        return ArticleConverter.fromArticleInfo(articleInfo, ArticleContentType.SERVER_TTS);
    }

    public String getShareType() {
        return shareType;
    }

    public void setShareType(String shareType) {
        this.shareType = shareType;
    }

    public int getShareCount() {
        return shareCount;
    }

    public void setShareCount(int shareCount) {
        this.shareCount = shareCount;
    }

    public int getListenCount() {
        return listenCount;
    }

    public void setListenCount(int listenCount) {
        this.listenCount = listenCount;
    }

    public ArticleSourceType getCategory() {
        return category;
    }

    public void setCategory(ArticleSourceType category) {
        this.category = category;
    }

    public List<UserShareDetailItem> getShareDetails() {
        return shareDetails;
    }

    public void setShareDetails(List<UserShareDetailItem> shareDetails) {
        this.shareDetails = shareDetails;
    }

    /**
     * True means another page of share details can still be requested for this card.
     */
    public boolean hasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    @Override
    public String toString() {
        // Prints only the article id rather than the whole ArticleInfo, and leaves out the
        // category and the details list.
        return "UserShareCard{articleId=" + (articleInfo == null ? null : articleInfo.getArticleId())
                + ", shareType='" + shareType + "', shareCount=" + shareCount + ", listenCount=" + listenCount + '}';
    }
}
