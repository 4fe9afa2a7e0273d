/*
 * Read-only view of an ad card in a feed: it has getters only, with no setters or constructor, so
 * its fields are filled from outside these methods. The actionType text picks how a click is
 * handled. action carries the click target, downloadAction applies to app-download ads, and
 * clickReportUrls lists the addresses to report when the card is clicked.
 */
package com.iflytek.readassistant.route.common.entities;

import com.iflytek.readassistant.route.common.entities.ad.AdDownloadAction;
import com.iflytek.readassistant.route.common.entities.ad.AdMarkInfo;
import com.iflytek.readassistant.route.data.model.extra.AdsAction;

import java.io.Serializable;
import java.util.List;

/**
 * 信息流中的广告
 */
public class ArticleAdInfo implements Serializable {
    /**
     * 标题
     */
    private String title;
    /**
     * 广告主
     */
    private String source;
    /**
     * 更新时间文本
     */
    private String updateTime;
    /**
     * 配图
     */
    private List<ArticleImageInfo> imageInfos;
    /**
     * 广告标识
     */
    private AdMarkInfo adMark;
    /**
     * 点击动作类型："1"打开详情页，"2"打开链接
     */
    private String actionType;
    /**
     * 点击动作
     */
    private AdsAction action;
    /**
     * 下载应用的广告动作
     */
    private AdDownloadAction downloadAction;
    /**
     * 点击时上报的地址
     */
    private List<String> clickReportUrls;

    public String getTitle() {
        return title;
    }

    public String getSource() {
        return source;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public List<ArticleImageInfo> getImageInfos() {
        return imageInfos;
    }

    public AdMarkInfo getAdMark() {
        return adMark;
    }

    /**
     * Returned as stored with no mapping or default, so callers must match the exact text "1" or
     * "2"; any other value, or null, matches neither.
     */
    public String getActionType() {
        return actionType;
    }

    public AdsAction getAction() {
        return action;
    }

    public AdDownloadAction getDownloadAction() {
        return downloadAction;
    }

    public List<String> getClickReportUrls() {
        // The stored list itself is returned, not a copy, so changes the caller makes to it change
        // this ad object.
        return clickReportUrls;
    }

    @Override
    public String toString() {
        // Only the title and action type are printed, leaving images, report addresses and action
        // objects out of logs.
        return "ArticleAdInfo{title='" + title + "', actionType='" + actionType + "'}";
    }
}
