/*
 * Serializable list card that can carry one of many optional payloads: a single article, a group
 * of articles, media items, a column, themes, an ad, a subscribe source, a book, or a keyword with
 * local results. kind is only stored here, and nothing in the class ties it to which payload is
 * filled, so callers must null-check whatever payload they read. The statistics fields (sortNo,
 * pageNo, ssid, stype) have getters only and stay 0 or null unless set outside these methods.
 */
package com.iflytek.readassistant.route.common.entities;

import com.iflytek.readassistant.route.data.model.MediaItem;
import com.iflytek.readassistant.route.data.model.extra.ArticleKind;
import com.iflytek.readassistant.route.data.model.extra.CardTheme;
import com.iflytek.readassistant.route.model.entity.ArticleSourceInfo;
import com.iflytek.readassistant.route.model.entity.ColumnInfo;
import com.iflytek.readassistant.route.model.entity.column.ColumnInfoSource;

import java.io.Serializable;
import java.util.List;

/**
 * 列表中的一张卡片：一篇或一组文章、栏目、专题、订阅源、书籍或搜索提示
 */
public class ArticleItem implements Serializable {
    /**
     * 卡片种类
     */
    private ArticleKind kind;
    /**
     * 卡片标题
     */
    private String title;
    /**
     * 卡片日期，毫秒
     */
    private long date;
    /**
     * 单篇文章
     */
    private ArticleInfo articleInfo;
    /**
     * 一组文章
     */
    private List<ArticleInfo> articles;
    /**
     * 音频列表
     */
    private List<MediaItem> mediaItems;
    /**
     * 栏目
     */
    private ColumnInfo columnInfo;
    /**
     * 专题
     */
    private ColumnInfoSource themeInfo;
    /**
     * 专题列表
     */
    private List<ColumnInfoSource> themeList;
    /**
     * 卡片上的主题标签
     */
    private List<CardTheme> cardThemes;
    /**
     * 广告
     */
    private ArticleAdInfo adInfo;
    /**
     * 订阅源
     */
    private ArticleSourceInfo subscribeInfo;
    /**
     * 书籍
     */
    private ContentSource contentSource;
    /**
     * 来源类型
     */
    private ArticleSourceType sourceType;
    /**
     * 搜索关键字
     */
    private String keyword;
    /**
     * 显示文本（推荐链接、横幅、天气卡片的内容）
     */
    private String displayText;
    /**
     * 统计：序号
     */
    private int sortNo;
    /**
     * 统计：页码
     */
    private int pageNo;
    /**
     * 统计：搜索会话id
     */
    private String ssid;
    /**
     * 统计：搜索类型
     */
    private String stype;
    /**
     * 本地的搜索结果（如书架中的小说），与keyword一起显示为一项
     */
    private List<ContentSource> results;

    public ArticleKind getKind() {
        // There is no setter for kind here; a card built only through these setters keeps a null
        // kind.
        return kind;
    }

    public String getTitle() {
        return title;
    }

    public long getDate() {
        return date;
    }

    public ArticleInfo getArticleInfo() {
        return articleInfo;
    }

    public void setArticleInfo(ArticleInfo articleInfo) {
        // articleInfo and articles are separate fields: setting one does not fill or clear the
        // other, so a card may carry both.
        this.articleInfo = articleInfo;
    }

    public List<ArticleInfo> getArticles() {
        // The stored list reference is returned; adding to it changes the card and also what
        // getFirstArticle returns.
        return articles;
    }

    public void setArticles(List<ArticleInfo> articles) {
        this.articles = articles;
    }

    /**
     * 第一篇文章（取自getArticles()，同一个对象），没有文章时为null
     */
    public ArticleInfo getFirstArticle() {
        // Null or empty lists give null; otherwise it is the element at index 0, e.g. [a, b] gives
        // a. A null first element is returned as null, the same as an empty list.
        return articles == null || articles.isEmpty() ? null : articles.get(0);
    }

    public List<MediaItem> getMediaItems() {
        return mediaItems;
    }

    public void setMediaItems(List<MediaItem> mediaItems) {
        this.mediaItems = mediaItems;
    }

    public ColumnInfo getColumnInfo() {
        return columnInfo;
    }

    public void setColumnInfo(ColumnInfo columnInfo) {
        this.columnInfo = columnInfo;
    }

    public ColumnInfoSource getThemeInfo() {
        // The single theme has no setter here, unlike themeList, so only getThemeList reflects
        // values written through these methods.
        return themeInfo;
    }

    public List<ColumnInfoSource> getThemeList() {
        return themeList;
    }

    public void setThemeList(List<ColumnInfoSource> themeList) {
        this.themeList = themeList;
    }

    public List<CardTheme> getCardThemes() {
        // Returned as stored with no setter, so it is null unless filled outside these methods.
        return cardThemes;
    }

    public ArticleAdInfo getAdInfo() {
        return adInfo;
    }

    public ArticleSourceInfo getSubscribeInfo() {
        return subscribeInfo;
    }

    public ContentSource getContentSource() {
        return contentSource;
    }

    public void setContentSource(ContentSource contentSource) {
        this.contentSource = contentSource;
    }

    public ArticleSourceType getSourceType() {
        return sourceType;
    }

    public void setSourceType(ArticleSourceType sourceType) {
        this.sourceType = sourceType;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getDisplayText() {
        return displayText;
    }

    public void setDisplayText(String displayText) {
        this.displayText = displayText;
    }

    public List<ContentSource> getResults() {
        // Returned as stored; it is shown together with keyword as one entry, so setting it
        // without a keyword leaves that entry without its search text.
        return results;
    }

    public void setResults(List<ContentSource> results) {
        this.results = results;
    }

    public int getSortNo() {
        // sortNo and pageNo default to 0 when unset, so 0 cannot be told apart from a missing
        // value.
        return sortNo;
    }

    public int getPageNo() {
        return pageNo;
    }

    public String getSsid() {
        return ssid;
    }

    public String getStype() {
        return stype;
    }

    @Override
    public String toString() {
        // Nests the article's own toString, which prints only its id, title, url and source;
        // groups of articles, media items and other payloads are left out.
        return "ArticleItem{kind=" + kind + ", title='" + title + "', articleInfo=" + articleInfo + '}';
    }
}
