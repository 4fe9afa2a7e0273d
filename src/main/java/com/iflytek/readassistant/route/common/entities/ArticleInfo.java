/*
 * Mutable article record used for lists, detail pages, playback and statistics, filled either
 * through setters or by parseJson, which lays stored JSON over the current fields. Several getters
 * derive their result instead of returning a field: server or local is decided by whether serverId
 * is non-empty, getRawTitle and getOriginText fall back to title and content, getImageUrl takes
 * the first picture, and getSubscribeId reads through the subscribe source. Because parseJson
 * keeps every field that is missing from the JSON, setting then parsing and parsing then setting
 * both work, with the later write winning for each field.
 */
package com.iflytek.readassistant.route.common.entities;

import com.iflytek.readassistant.route.common.entities.source.ArticleSource;
import com.iflytek.readassistant.route.model.entity.ArticleSourceInfo;
import com.iflytek.ys.core.util.log.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 文章信息：服务端下发或解析得到的一篇文章，用于列表展示、详情页、播放和统计
 */
public class ArticleInfo implements Serializable {
    /**
     * Log tag used by parseJson when the JSON text cannot be parsed.
     */
    private static final String TAG = "ArticleInfo";

    /**
     * 文章id
     */
    private String articleId;
    /**
     * 文章键（本地生成，用于查找已保存的文章）
     */
    private String key;
    /**
     * 服务端文章id，本地文章为空
     */
    private String serverId;
    /**
     * 标题
     */
    private String title;
    /**
     * 原始标题，搜索结果中带有命中标记
     */
    private String rawTitle;
    /**
     * 高亮后的标题（html）
     */
    private String highlightedTitle;
    /**
     * 高亮后的正文（html）
     */
    private String highlightedContent;
    /**
     * 正文
     */
    private String content;
    /**
     * 正文原文（未经处理的文本）
     */
    private String originText;
    /**
     * 文章页面地址
     */
    private String url;
    /**
     * 原文地址
     */
    private String originUrl;
    /**
     * 正文（文本或音频）的下载地址
     */
    private String contentUrl;
    /**
     * 来源名
     */
    private String source;
    /**
     * 作者
     */
    private String authorName;
    /**
     * 媒体名，没有来源名时显示
     */
    private String mediaName;
    /**
     * 来源id
     */
    private String sourceId;
    /**
     * 订阅源
     */
    private ArticleSourceInfo subscribeInfo;
    /**
     * 订阅来源
     */
    private String subscribeSource;
    /**
     * 文章的资讯来源
     */
    private ArticleSource articleSource = ArticleSource.unknown;
    /**
     * 发布时间
     */
    private String publishTime;
    /**
     * 文章时间，毫秒
     */
    private long time;
    /**
     * 音频时长，秒
     */
    private long duration;
    /**
     * 配图
     */
    private List<ArticleImageInfo> images;
    /**
     * 图片类型，"0"表示无图
     */
    private String picType;
    /**
     * 文章类型编号
     */
    private int type;
    /**
     * 播放次数
     */
    private int broadcastCount;
    /**
     * 分享状态：0审核中，1已通过，2未通过
     */
    private int shareStatus;
    /**
     * 是否可编辑
     */
    private boolean editable;
    /**
     * 音频名
     */
    private String subName;
    /**
     * 标签，以分隔符连接
     */
    private String tagString;
    /**
     * 扩展信息（json）
     */
    private String extraInfo;
    /**
     * 统计：文章所在页面
     */
    private String sourcePage;
    /**
     * 统计：结果来源
     */
    private int resultFrom;
    /**
     * 统计：扩展字段
     */
    private String statsExtra;
    /**
     * 统计：标记
     */
    private String statsTag;
    /**
     * 统计id
     */
    private String statisticsId;
    /**
     * 统计类型
     */
    private String statisticsType;
    /**
     * 由已保存的文档得到的文章
     */
    private Article article;
    /**
     * 正文是否已缓存
     */
    private boolean cached;

    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getServerId() {
        return serverId;
    }

    /**
     * 是否服务端文章（有服务端id）
     */
    public boolean isServerArticle() {
        // An empty id counts as missing: serverId "" gives false, so the article is treated as
        // local, just as with null.
        return serverId != null && serverId.length() > 0;
    }

    /**
     * 是否本地文章（没有服务端id）
     */
    public boolean isLocalArticle() {
        // Always the exact opposite of isServerArticle, so every article is either server or
        // local, never both or neither.
        return !isServerArticle();
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * 原始标题；没有单独的原始标题时为标题本身
     */
    public String getRawTitle() {
        // Search results set rawTitle with hit marks; for other articles it stays null and the
        // plain title is returned. For example, rawTitle null and title "News" gives "News".
        return rawTitle != null ? rawTitle : title;
    }

    public String getHighlightedTitle() {
        return highlightedTitle;
    }

    public void setHighlightedTitle(String highlightedTitle) {
        this.highlightedTitle = highlightedTitle;
    }

    public void setHighlightedContent(String highlightedContent) {
        this.highlightedContent = highlightedContent;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * 正文原文；没有单独的原文时为正文本身
     */
    public String getOriginText() {
        // Same fallback as the title: originText null gives content, and only when both are null
        // is null returned.
        return originText != null ? originText : content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getOriginUrl() {
        return originUrl;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getAuthorName() {
        return authorName;
    }

    public String getMediaName() {
        return mediaName;
    }

    public String getSourceId() {
        return sourceId;
    }

    public ArticleSourceInfo getSubscribeInfo() {
        return subscribeInfo;
    }

    public void setSourceInfo(ArticleSourceInfo subscribeInfo) {
        // Writes subscribeInfo despite the method name, and that is the object that
        // getSubscribeInfo and getSubscribeId read.
        this.subscribeInfo = subscribeInfo;
    }

    /**
     * 订阅源id，没有订阅源时为null
     */
    public String getSubscribeId() {
        // Returns null when no subscribe source has been set, so callers do not need to check
        // getSubscribeInfo first.
        return subscribeInfo != null ? subscribeInfo.getId() : null;
    }

    public void setSubscribeSource(String subscribeSource) {
        this.subscribeSource = subscribeSource;
    }

    public ArticleSource getArticleSource() {
        // Starts as ArticleSource.unknown rather than null, and nothing in this class changes it.
        return articleSource;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public long getTime() {
        // parseJson reads this with optLong, so a non-numeric "time" value in the JSON leaves the
        // current value in place.
        return time;
    }

    public long getDuration() {
        return duration;
    }

    public List<ArticleImageInfo> getImages() {
        // The stored list is returned, not a copy; it is null until setImages or parseJson with an
        // "images" array fills it.
        return images;
    }

    public void setImages(List<ArticleImageInfo> images) {
        this.images = images;
    }

    /**
     * 第一张配图的地址，没有配图时为null
     */
    public String getImageUrl() {
        // Checks all three empty cases, a null list, an empty list and a null first entry, so
        // images = [null, pic] still gives null rather than pic's address.
        if (images == null || images.isEmpty() || images.get(0) == null) {
            return null;
        }
        // Only the first picture is used; a first entry whose url was never set yields null as
        // well.
        return images.get(0).getUrl();
    }

    public String getPicType() {
        return picType;
    }

    public int getSourceTypeId() {
        // Reads the same int field that setType writes; the getter name differs from the setter
        // name.
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getBroadcastCount() {
        return broadcastCount;
    }

    public int getShareStatus() {
        return shareStatus;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public String getSubName() {
        return subName;
    }

    public String getTagString() {
        return tagString;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public String getSourcePage() {
        return sourcePage;
    }

    public void setSourcePage(String sourcePage) {
        this.sourcePage = sourcePage;
    }

    public int getResultFrom() {
        return resultFrom;
    }

    public String getStatsExtra() {
        return statsExtra;
    }

    public String getStatsTag() {
        return statsTag;
    }

    public void setStatisticsId(String statisticsId) {
        this.statisticsId = statisticsId;
    }

    public void setStatisticsType(String statisticsType) {
        this.statisticsType = statisticsType;
    }

    public void setArticle(Article article) {
        this.article = article;
    }

    public void setCached(boolean cached) {
        this.cached = cached;
    }

    /**
     * 从保存的json中读取文章信息；json中没有的字段保持不变
     *
     * @param json 以字段名为键的json文本，配图为images数组（每项含url）
     */
    public void parseJson(String json) {
        // Null or empty text returns at once and leaves every field untouched, so it is safe to
        // call with a missing stored value.
        if (json == null || json.length() == 0) {
            return;
        }
        try {
            // Only the constructor can throw here, because the opt reads below never throw;
            // malformed text therefore changes no field at all.
            JSONObject object = new JSONObject(json);
            // Each optString passes the current value as fallback, so a missing key keeps what was
            // there. For example, {"title":"A"} changes only title. key, rawTitle, the subscribe
            // fields, the statistics fields and the flags are never read from the JSON.
            articleId = object.optString("articleId", articleId);
            serverId = object.optString("serverId", serverId);
            title = object.optString("title", title);
            content = object.optString("content", content);
            url = object.optString("url", url);
            originUrl = object.optString("originUrl", originUrl);
            contentUrl = object.optString("contentUrl", contentUrl);
            source = object.optString("source", source);
            mediaName = object.optString("mediaName", mediaName);
            publishTime = object.optString("publishTime", publishTime);
            // time and duration are read as longs with the current value as fallback; a value that
            // is not a number leaves them as they were.
            time = object.optLong("time", time);
            duration = object.optLong("duration", duration);
            extraInfo = object.optString("extraInfo", extraInfo);
            JSONArray imageArray = object.optJSONArray("images");
            // When "images" is present, the list is replaced, even by an empty list for []; when
            // it is missing, the previous list is kept.
            if (imageArray != null) {
                images = new ArrayList<>();
                for (int i = 0; i < imageArray.length(); i++) {
                    JSONObject imageObject = imageArray.optJSONObject(i);
                    // Entries that are not objects are skipped: [{"url":"a"}, 5] yields one
                    // picture.
                    if (imageObject != null) {
                        ArticleImageInfo image = new ArticleImageInfo();
                        // A picture object without "url" still adds an entry whose url is null,
                        // which getImageUrl then returns for the first entry.
                        image.setUrl(imageObject.optString("url", null));
                        images.add(image);
                    }
                }
            }
        } catch (JSONException e) {
            // On failure the error is logged and the method returns normally, so callers cannot
            // tell a failed parse from one that changed nothing.
            Logger.error(TAG, "parseJson()| error", e);
        }
    }

    @Override
    public String toString() {
        // Prints only id, title, url and source, keeping body text and HTML out of logs.
        return "ArticleInfo{articleId='" + articleId + "', title='" + title + "', url='" + url
                + "', source='" + source + "'}";
    }
}
