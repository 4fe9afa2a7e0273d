/*
 * Public builder over a single BrowserData. Each factory wraps the matching BrowserData factory
 * and converts ActionFlag into DetailPageFlag. Each setter forwards to that same instance.
 * toBrowserData returns the wrapped object itself, not a copy, so later calls on the args still
 * change data that was already handed out.
 */
package com.iflytek.readassistant.biz.detailpage.ui;

import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.readassistant.route.common.entities.ArticleSourceType;
import com.iflytek.readassistant.route.common.entities.DocumentItem;

/**
 * 打开详情页的参数，由列表中的文章、听单中的文档或一个网址生成，转为详情页的BrowserData
 */
public final class DetailPageArgs {
    private final BrowserData browserData;

    private DetailPageArgs(BrowserData browserData) {
        this.browserData = browserData;
    }

    /**
     * 空的参数，网址等由各set方法给出
     */
    public static DetailPageArgs create() {
        return new DetailPageArgs(BrowserData.create());
    }

    /**
     * 服务端文章的详情
     *
     * @param actionFlag 播放、加入听单按钮的显示方式
     */
    public static DetailPageArgs fromArticle(ArticleInfo articleInfo, ArticleSourceType sourceType,
                                             ActionFlag actionFlag) {
        // actionFlag must be non-null here, because it is dereferenced before BrowserData's
        // null-to-FLAG_NOT_SHOW mapping can apply.
        return new DetailPageArgs(BrowserData.create(articleInfo, sourceType, actionFlag.toPageFlag()));
    }

    /**
     * 听单中文档的详情
     */
    public static DetailPageArgs fromDocument(DocumentItem documentItem, ActionFlag actionFlag) {
        return new DetailPageArgs(BrowserData.fromListenItem(documentItem, actionFlag.toPageFlag()));
    }

    public DetailPageArgs setUrl(String url) {
        browserData.setUrl(url);
        return this;
    }

    public DetailPageArgs setChannelId(String channelId) {
        browserData.setChannelId(channelId);
        return this;
    }

    /**
     * 广告页
     */
    public DetailPageArgs markAsAd() {
        browserData.markAsAd();
        return this;
    }

    /**
     * 顶部按钮（分享、更多）的显示方式
     */
    public DetailPageArgs setTopFlag(ActionFlag flag) {
        // One flag drives both top buttons; use the BrowserData setters to give share and more
        // different modes.
        browserData.setShareFlag(flag.toPageFlag());
        browserData.setMoreFlag(flag.toPageFlag());
        return this;
    }

    /**
     * 底部按钮（播放、加入听单）的显示方式
     */
    public DetailPageArgs setBottomFlag(ActionFlag flag) {
        // Gives play and add the same mode, as setActionFlag does, but a null flag fails here
        // instead of hiding them.
        browserData.setPlayFlag(flag.toPageFlag());
        browserData.setAddFlag(flag.toPageFlag());
        return this;
    }

    public BrowserData toBrowserData() {
        return browserData;
    }
}
