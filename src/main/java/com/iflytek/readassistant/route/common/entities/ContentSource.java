/*
 * Serializable, cloneable shelf entry for a book or local document whose identity is its id alone.
 * equals and hashCode compare only id, so two entries with the same id but different titles or
 * progress are equal and take one place in sets and maps. Search results keep both a tagged and a
 * highlighted form of title, author and summary, and getOriginTitle and getOriginAuthor fall back
 * to the plain values. copy() makes a shallow clone for changing fields without touching the
 * original.
 */
package com.iflytek.readassistant.route.common.entities;

import com.iflytek.readassistant.route.common.entities.subentities.DocumentSource;
import com.iflytek.readassistant.route.common.entities.subentities.ProgressInfo;
import com.iflytek.readassistant.route.data.entity.novel.ChapterUpdate;

import java.io.Serializable;
import java.util.List;

/**
 * 书架上的一本书或一个本机文档
 * <p>
 * 两项的id相同即为同一本书。
 */
public class ContentSource implements Serializable, Cloneable {
    /**
     * id
     */
    private String id;
    /**
     * 来源
     */
    private DocumentSource sourceType;
    /**
     * 书名
     */
    private String title;
    /**
     * 作者
     */
    private String author;
    /**
     * 简介
     */
    private String description;
    /**
     * 封面地址
     */
    private String coverUrl;
    /**
     * 本机文件路径
     */
    private String filePath;
    /**
     * 已缓存的正文，未读取时为null
     */
    private String content;
    /**
     * 阅读进度
     */
    private ProgressInfo progressInfo;
    /**
     * 最近一次刷新时间，毫秒
     */
    private long refreshTime;
    /**
     * 最新章节
     */
    private ChapterUpdate latestChapter;
    /**
     * 章节更新列表
     */
    private List<ChapterUpdate> chapterList;
    /**
     * 带命中标记的书名（搜索结果）
     */
    private String originTitle;
    /**
     * 高亮后的书名（html）
     */
    private String highlightTitle;
    /**
     * 带命中标记的作者（搜索结果）
     */
    private String originAuthor;
    /**
     * 高亮后的作者（html）
     */
    private String highlightAuthor;
    /**
     * 带命中标记的摘要（搜索结果）
     */
    private String taggedSummary;
    /**
     * 高亮后的摘要（html）
     */
    private String coloredSummary;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        // Changing the id of an entry already held in a hash set or map changes its hash, so it
        // can no longer be found there; remove it first and add it again afterwards.
        this.id = id;
    }

    public DocumentSource getSourceType() {
        return sourceType;
    }

    public void setSourceType(DocumentSource sourceType) {
        this.sourceType = sourceType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getDescription() {
        return description;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getContent() {
        return content;
    }

    public ProgressInfo getProgressInfo() {
        return progressInfo;
    }

    public long getRefreshTime() {
        return refreshTime;
    }

    public void setRefreshTime(long refreshTime) {
        this.refreshTime = refreshTime;
    }

    public ChapterUpdate getLatestChapter() {
        return latestChapter;
    }

    public List<ChapterUpdate> getChapterList() {
        return chapterList;
    }

    public String getOriginTitle() {
        // 不是搜索结果（没有命中标记）时为书名本身
        return originTitle != null ? originTitle : title;
    }

    /**
     * Writes originTitle despite the method name, and that is the value getOriginTitle returns.
     */
    public void setTaggedTitle(String originTitle) {
        this.originTitle = originTitle;
    }

    public String getHighlightTitle() {
        return highlightTitle;
    }

    public void setHighlightTitle(String highlightTitle) {
        this.highlightTitle = highlightTitle;
    }

    public String getOriginAuthor() {
        // Same fallback as the title: when originAuthor is null, the plain author is returned,
        // e.g. originAuthor null and author "Lu" gives "Lu".
        return originAuthor != null ? originAuthor : author;
    }

    public String getHighlightAuthor() {
        return highlightAuthor;
    }

    public void setHighlightAuthor(String highlightAuthor) {
        this.highlightAuthor = highlightAuthor;
    }

    public void setTaggedSummary(String taggedSummary) {
        // taggedSummary and coloredSummary have setters only here; no method in this class reads
        // them back.
        this.taggedSummary = taggedSummary;
    }

    public void setColoredSummary(String coloredSummary) {
        this.coloredSummary = coloredSummary;
    }

    /**
     * 浅拷贝：改拷贝的字段不影响原对象，章节列表和进度对象共用
     */
    public ContentSource copy() {
        // Object.clone works because the class implements Cloneable, so the checked exception
        // cannot occur and is turned into an AssertionError instead of being declared.
        try {
            // Shallow: strings and numbers are copied, but chapterList, latestChapter,
            // progressInfo and sourceType are shared, so changing the copy's progress object also
            // changes the original's.
            return (ContentSource) clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // instanceof lets a subclass instance equal a base instance that has the same id.
        if (!(o instanceof ContentSource)) {
            return false;
        }
        String otherId = ((ContentSource) o).id;
        // Two entries with null ids are equal, so id-less entries all count as one book in sets
        // and maps.
        return id == null ? otherId == null : id.equals(otherId);
    }

    @Override
    public int hashCode() {
        // Matches equals: equal ids give equal hashes, and a null id hashes to 0.
        return id == null ? 0 : id.hashCode();
    }

    @Override
    public String toString() {
        // Leaves out content and the search fields, so a log line stays short even when the body
        // text is cached.
        return "ContentSource{id='" + id + "', sourceType=" + sourceType + ", title='" + title
                + "', filePath='" + filePath + "'}";
    }
}
