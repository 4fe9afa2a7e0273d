/*
 * The factories work out url, onlineArticle and showArticleList from their source.
 * create(ArticleInfo, ...) also sets the statistics and share fields. fromListenItem prefers the
 * server id and decides whether the document has its own URL. The is... getters turn the four
 * button flags into shown and enabled answers. parseUrl and addFlag change an existing instance
 * after it is built, so they must run before the data is read.
 */
package com.iflytek.readassistant.biz.detailpage.ui;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.iflytek.readassistant.biz.detailpage.util.ArticleUrlBuilder;
import com.iflytek.readassistant.dependency.base.utils.ArticleSourceTypeUtils;
import com.iflytek.readassistant.route.common.entities.ArticleImageInfo;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.readassistant.route.common.entities.ArticleSourceType;
import com.iflytek.readassistant.route.common.entities.DocumentItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 详情页（BrowserActivity）要显示的内容和按钮，随Intent的EXTRA_BROWSER_DATA传入。
 * <p>
 * 由create()得到后链式设置，或由服务端文章（create(ArticleInfo, ...)）、听单中的文档（fromListenItem）生成。
 * 播放、加入列表按钮（actionFlag）、分享、更多按钮各有一个DetailPageFlag，默认都是FLAG_SHOW_WITH_ACTION
 */
public final class BrowserData implements Serializable {
    /**
     * Fixed at 1, so the serialized form carries an explicit version instead of one computed from
     * the class's fields.
     */
    private static final long serialVersionUID = 1L;

    private String url;
    private String title;
    private String content;
    private String articleId;
    /**
     * The factories and setSourceType turn a null source type into unknown, so these paths never
     * leave it null.
     */
    private ArticleSourceType sourceType = ArticleSourceType.unknown;
    private DataType dataType = DataType.URL;
    /**
     * All four flags start as shown and enabled. The single setters such as setPlayFlag store null
     * as given, and a null flag reads as shown but not enabled.
     */
    private DetailPageFlag playFlag = DetailPageFlag.FLAG_SHOW_WITH_ACTION;
    private DetailPageFlag addFlag = DetailPageFlag.FLAG_SHOW_WITH_ACTION;
    private DetailPageFlag shareFlag = DetailPageFlag.FLAG_SHOW_WITH_ACTION;
    private DetailPageFlag moreFlag = DetailPageFlag.FLAG_SHOW_WITH_ACTION;
    private boolean showTitle = true;
    private boolean showArticleList;
    private boolean onlineArticle;
    private boolean trackSubscribe;
    private boolean reportShare;
    private String sourceName;
    private String authorName;
    private String publishTime;
    private String imageUrl;
    /**
     * Declared as ArrayList rather than List so that the field's type is Serializable.
     */
    private ArrayList<ArticleImageInfo> images;
    private String originUrl;
    private String documentUrl;
    private double readProgress;
    private int displayType;
    private String subscribeSource;
    /**
     * Set only by create(ArticleInfo, ...), as the Gson JSON of the whole ArticleInfo.
     */
    private String extraJson;
    private String extraInfo;
    private String pageData;
    private PageSourceType pageSource;
    private String entry;
    private String channelId;
    private String statisticsSource;

    /**
     * Private, so every instance goes through a factory and starts with the defaults above.
     */
    private BrowserData() {
    }

    /**
     * 空的详情页数据，网页、标题等由各set方法给出
     */
    public static BrowserData create() {
        return new BrowserData();
    }

    /**
     * 服务端文章的详情页：打开文章的详情网址，下方显示相关文章
     *
     * @param actionFlag 播放、加入列表按钮的显示方式
     */
    public static BrowserData create(ArticleInfo articleInfo, ArticleSourceType sourceType, DetailPageFlag actionFlag) {
        BrowserData data = new BrowserData();
        // Server articles and listen items are both ARTICLE; only create() keeps the URL default.
        data.dataType = DataType.ARTICLE;
        data.sourceType = sourceType == null ? ArticleSourceType.unknown : sourceType;
        // setActionFlag sets play and add together and turns null into FLAG_NOT_SHOW, so a null
        // flag hides both buttons.
        data.setActionFlag(actionFlag);
        if (articleInfo != null) {
            data.url = ArticleUrlBuilder.buildUrl(articleInfo);
            data.title = articleInfo.getTitle();
            data.articleId = articleInfo.getArticleId();
            data.sourceName = articleInfo.getSource();
            data.authorName = articleInfo.getAuthorName();
            data.publishTime = articleInfo.getPublishTime();
            data.imageUrl = articleInfo.getImageUrl();
            data.setImages(articleInfo.getImages());
            data.originUrl = articleInfo.getOriginUrl();
            data.subscribeSource = articleInfo.getSubscribeId();
            data.extraInfo = articleInfo.getExtraInfo();
            // The whole ArticleInfo is kept as JSON text; getExtraJson returns it and hasExtraJson
            // becomes true.
            data.extraJson = new Gson().toJson(articleInfo);
            data.statisticsSource = articleInfo.getSourcePage();
        }
        // Computed after the null check: a null articleInfo or an empty id gives false for both
        // onlineArticle and showArticleList.
        data.onlineArticle = !TextUtils.isEmpty(data.articleId);
        data.showArticleList = data.onlineArticle;
        // trackSubscribe and reportShare are true for every server article, even with a null
        // articleInfo; the other factories leave them false.
        data.trackSubscribe = true;
        data.reportShare = true;
        return data;
    }

    /**
     * 听单中文档的详情页：有网址时打开网址，本地文档（自编、复制的文本）显示文档内容
     *
     * @param actionFlag 播放、加入列表按钮的显示方式
     */
    public static BrowserData fromListenItem(DocumentItem documentItem, DetailPageFlag actionFlag) {
        BrowserData data = new BrowserData();
        data.dataType = DataType.ARTICLE;
        data.setActionFlag(actionFlag);
        if (documentItem != null) {
            data.sourceType = documentItem.getSourceType() == null ? ArticleSourceType.unknown
                    : documentItem.getSourceType();
            data.title = documentItem.getTitle();
            data.content = documentItem.getContent();
            // The server id wins, and the local id is used only when the server id is empty:
            // serverId "" and articleId "a1" give "a1".
            data.articleId = TextUtils.isEmpty(documentItem.getServerId()) ? documentItem.getArticleId()
                    : documentItem.getServerId();
            data.originUrl = documentItem.getOriginUrl();
            data.readProgress = documentItem.getReadProgress();
            data.url = ArticleUrlBuilder.buildUrl(documentItem.getArticle());
            // If no detail URL can be built from the document's article, the original URL is used;
            // a document with neither ends with a null or empty url.
            if (TextUtils.isEmpty(data.url)) {
                data.url = data.originUrl;
            }
            // Only document-type sources record documentUrl, which hasDocumentUrl checks to choose
            // between the URL and the built-in document view.
            if (ArticleSourceTypeUtils.isDocumentType(data.sourceType)) {
                data.documentUrl = data.url;
            }
            // Only the server id decides this, unlike articleId above, so a document with only a
            // local id is not online and gets no related articles.
            data.onlineArticle = !TextUtils.isEmpty(documentItem.getServerId());
        }
        data.showArticleList = data.onlineArticle;
        return data;
    }

    // ---------------- 设置 ----------------

    public BrowserData setUrl(String url) {
        this.url = url;
        return this;
    }

    public BrowserData setTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * 本地文档详情页中显示的内容
     */
    public BrowserData setContent(String content) {
        this.content = content;
        return this;
    }

    public BrowserData setArticleId(String articleId) {
        this.articleId = articleId;
        return this;
    }

    public BrowserData setSourceType(ArticleSourceType sourceType) {
        this.sourceType = sourceType == null ? ArticleSourceType.unknown : sourceType;
        return this;
    }

    public BrowserData setDataType(DataType dataType) {
        this.dataType = dataType;
        return this;
    }

    /**
     * 播放和加入列表按钮的显示方式
     */
    public BrowserData setActionFlag(DetailPageFlag flag) {
        // After this call play and add are always equal; setPlayFlag and setAddFlag can still set
        // them apart later.
        this.playFlag = flag == null ? DetailPageFlag.FLAG_NOT_SHOW : flag;
        this.addFlag = this.playFlag;
        return this;
    }

    public BrowserData setPlayFlag(DetailPageFlag flag) {
        this.playFlag = flag;
        return this;
    }

    public BrowserData setAddFlag(DetailPageFlag flag) {
        this.addFlag = flag;
        return this;
    }

    public BrowserData setShareFlag(DetailPageFlag flag) {
        this.shareFlag = flag;
        return this;
    }

    public BrowserData setMoreFlag(DetailPageFlag flag) {
        this.moreFlag = flag;
        return this;
    }

    /**
     * 显示可用的分享按钮
     */
    public BrowserData enableShare() {
        this.shareFlag = DetailPageFlag.FLAG_SHOW_WITH_ACTION;
        return this;
    }

    /**
     * 不显示分享按钮
     */
    public BrowserData setNoShare() {
        this.shareFlag = DetailPageFlag.FLAG_NOT_SHOW;
        return this;
    }

    /**
     * 更多按钮不可用
     */
    public BrowserData hideMoreButton() {
        this.moreFlag = DetailPageFlag.FLAG_NOT_SHOW;
        return this;
    }

    /**
     * 分享按钮的显示方式不超过flag（分享功能关闭时详情页用FLAG_NOT_SHOW调用）
     */
    public void addFlag(DetailPageFlag flag) {
        // Compares declaration order, so it can only move shareFlag to a flag declared earlier in
        // DetailPageFlag; null or a later flag leaves it as it is. Only shareFlag changes, despite
        // the name, and the method is not chainable.
        if (flag != null && flag.ordinal() < shareFlag.ordinal()) {
            shareFlag = flag;
        }
    }

    public BrowserData setSourceName(String sourceName) {
        this.sourceName = sourceName;
        return this;
    }

    public BrowserData setAuthorName(String authorName) {
        this.authorName = authorName;
        return this;
    }

    public BrowserData setPublishTime(String publishTime) {
        this.publishTime = publishTime;
        return this;
    }

    /**
     * 文章的配图（分享和投诉时使用）
     */
    public BrowserData setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        return this;
    }

    /**
     * 正文中的图片（图集预览使用）
     */
    public BrowserData setImages(List<ArticleImageInfo> images) {
        // The copy means later changes to the caller's list do not reach this object, and the
        // stored list is an ArrayList; null stays null.
        this.images = images == null ? null : new ArrayList<ArticleImageInfo>(images);
        return this;
    }

    /**
     * 原文网址
     */
    public BrowserData setOriginUrl(String originUrl) {
        this.originUrl = originUrl;
        return this;
    }

    public BrowserData setReadProgress(double readProgress) {
        this.readProgress = readProgress;
        return this;
    }

    /**
     * 服务端的来源类型编号
     */
    public BrowserData setDisplayType(int displayType) {
        this.displayType = displayType;
        return this;
    }

    /**
     * 文章的扩展信息（服务端下发的JSON，有奖分享时含earnReward、activityStr）
     */
    public BrowserData setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
        return this;
    }

    /**
     * 网页之间传递的数据，网页通过CommonUtils.getPageData()读取
     */
    public BrowserData setPageData(String pageData) {
        this.pageData = pageData;
        return this;
    }

    public BrowserData setPageSource(PageSourceType pageSource) {
        this.pageSource = pageSource;
        return this;
    }

    /**
     * 由服务端合成朗读的在线文章，下方显示相关文章
     */
    public BrowserData setTtsEnabled() {
        // Sets both flags even without an article id; ArticleDetailHelper still sends no request
        // when articleId is empty.
        this.onlineArticle = true;
        this.showArticleList = true;
        return this;
    }

    public BrowserData setChannelId(String channelId) {
        this.channelId = channelId;
        return this;
    }

    /**
     * 广告页
     */
    public BrowserData markAsAd() {
        // entry holds a single value, so calling markAsAd, markFromSearch and fromBroadcast one
        // after another keeps only the last.
        this.entry = "ad";
        return this;
    }

    /**
     * 从搜索打开
     */
    public BrowserData markFromSearch() {
        this.entry = "search";
        return this;
    }

    /**
     * 从播放页打开
     */
    public BrowserData fromBroadcast() {
        this.entry = "broadcast";
        return this;
    }

    /**
     * 网页解析来的文章打开原网页（有原文网址时），不显示相关文章
     */
    public void parseUrl() {
        // Without an original URL the current url is kept; the related list is switched off in
        // either case.
        if (!TextUtils.isEmpty(originUrl)) {
            url = originUrl;
        }
        showArticleList = false;
    }

    // ---------------- 读取 ----------------

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getArticleId() {
        return articleId;
    }

    public ArticleSourceType getArticleSourceType() {
        return sourceType;
    }

    public DataType getDataType() {
        return dataType;
    }

    public boolean isShowTitle() {
        return showTitle;
    }

    public boolean isShowArticleList() {
        return showArticleList;
    }

    public boolean isOnlineArticle() {
        return onlineArticle;
    }

    public boolean isShowPlay() {
        // Shown means any flag except FLAG_NOT_SHOW, and enabled means exactly
        // FLAG_SHOW_WITH_ACTION, so FLAG_SHOW_WITHOUT_ACTION gives a shown but disabled button.
        return playFlag != DetailPageFlag.FLAG_NOT_SHOW;
    }

    public boolean isPlayEnabled() {
        return playFlag == DetailPageFlag.FLAG_SHOW_WITH_ACTION;
    }

    public boolean isShowAddDocument() {
        return addFlag != DetailPageFlag.FLAG_NOT_SHOW;
    }

    public boolean isAddDocumentEnabled() {
        return addFlag == DetailPageFlag.FLAG_SHOW_WITH_ACTION;
    }

    public boolean isShowShare() {
        return shareFlag != DetailPageFlag.FLAG_NOT_SHOW;
    }

    public boolean isMoreEnabled() {
        // There is no separate shown check for the more button; hideMoreButton's FLAG_NOT_SHOW
        // reads here as not enabled.
        return moreFlag == DetailPageFlag.FLAG_SHOW_WITH_ACTION;
    }

    public boolean isTrackSubscribe() {
        return trackSubscribe;
    }

    public boolean isReportShare() {
        return reportShare;
    }

    public String getSourceName() {
        return sourceName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public List<ArticleImageInfo> getArticleImages() {
        return images;
    }

    /**
     * 本地文档是否有网址（有则打开网址，否则显示内置的文档详情页）
     */
    public boolean hasDocumentUrl() {
        return !TextUtils.isEmpty(documentUrl);
    }

    public String getSubscribeSource() {
        return subscribeSource;
    }

    public String getPageData() {
        return pageData;
    }

    public boolean hasExtraJson() {
        return !TextUtils.isEmpty(extraJson);
    }

    /**
     * 文章详情页为文章信息（ArticleInfo）的JSON；网址页为分享等信息的JSON（shareTitle、shareSubTitle、speakerList等）
     */
    public String getExtraJson() {
        return extraJson;
    }

    /**
     * 分享用的文章扩展信息（JSON），有奖分享时含earnReward、activityStr；没有时为null
     */
    public String getShareJson() {
        // Returns extraInfo, not extraJson; for a server article this is the ArticleInfo's extra
        // info.
        return extraInfo;
    }

    /**
     * 从哪里打开（search、broadcast、ad），统计用
     */
    public String getEntry() {
        return entry;
    }

    /**
     * 统计用的文章id
     */
    public String getStatisticsId() {
        // Same value as getArticleId, so for a listen item it may be either the server id or the
        // local id.
        return articleId;
    }

    /**
     * 统计用的文章类型，来源类型的名称
     */
    public String getStatisticsType() {
        // The enum constant's name: the default source type gives "unknown".
        return sourceType == null ? null : sourceType.name();
    }

    public String getStatisticsSource() {
        return statisticsSource;
    }

    @Override
    public String toString() {
        return "BrowserData{url='" + url + "', title='" + title + "', articleId='" + articleId + "', sourceType="
                + sourceType + ", dataType=" + dataType + ", play=" + playFlag + ", add=" + addFlag + ", share="
                + shareFlag + ", more=" + moreFlag + ", entry='" + entry + "'}";
    }
}
