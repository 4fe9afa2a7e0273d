/*
 * Fetches related articles for a server article on the detail page and hands them to a
 * LoadingView. setData builds a minimal Article from the data's id and title and sends one request
 * with two card templates, passing itself to RelativeNewsResultHandler. The requesting and loaded
 * flags, cleared and set through finishRequest and markLoaded, allow at most one request in flight
 * and none after a success. setCallback may run before or after the cards arrive, and release
 * drops the view.
 */
package com.iflytek.readassistant.biz.detailpage.ui;

import android.text.TextUtils;

import com.iflytek.readassistant.biz.subscribe.relatedarticle.RelatedArticleRequestManager;
import com.iflytek.readassistant.route.common.entities.Article;
import com.iflytek.readassistant.route.common.entities.ArticleItem;
import com.iflytek.readassistant.route.model.entity.ThemeTemplate;
import com.iflytek.ys.core.util.log.Logger;

import java.util.Arrays;
import java.util.List;

/**
 * 详情页的相关文章：打开服务端文章时请求它的相关文章（命令1027），结果由RelativeNewsResultHandler交给详情页显示。
 * 同一时间只有一个请求；取到后不再请求
 */
final class ArticleDetailHelper {
    private static final String TAG = "ArticleDetailHelper";
    /**
     * The fixed card templates sent with every request; Arrays.asList makes this a fixed-size
     * list.
     */
    private static final List<ThemeTemplate> TEMPLATES = Arrays.asList(
            new ThemeTemplate("no_pic", 0, 0),
            new ThemeTemplate("one_pic_right", 226, 150));

    /**
     * 显示相关文章的详情页，release后为null
     */
    LoadingView view;
    /**
     * 详情页是否还在显示
     */
    boolean visible;
    /**
     * 详情页的文章，只有id和标题
     */
    Article article;
    /**
     * 取到的相关文章
     */
    List<ArticleItem> cards;
    private boolean requesting;
    private boolean loaded;

    void setCallback(LoadingView view) {
        this.view = view;
        // visible follows whether a view was passed, so setCallback(null) also marks the page as
        // not shown.
        this.visible = view != null;
        // Cards fetched before the view was attached are shown at once, so setData may run before
        // or after setCallback.
        if (view != null && cards != null) {
            view.showCards(cards);
        }
    }

    /**
     * 详情页的数据；是在线文章时请求相关文章
     */
    void setData(BrowserData data) {
        // Without an article id, for example a local document, no Article is built and no request
        // is sent.
        if (data == null || TextUtils.isEmpty(data.getArticleId())) {
            return;
        }
        article = new Article();
        article.setId(data.getArticleId());
        article.setTitle(data.getTitle());
        requestRelatedArticles();
    }

    private void requestRelatedArticles() {
        // A second setData while a request is running, or after one has succeeded, sends nothing.
        if (requesting || loaded || article == null) {
            return;
        }
        Logger.d(TAG, "requestRelatedArticles()| articleId= " + article.getId());
        // Set before sending and kept true until finishRequest is called.
        requesting = true;
        new RelatedArticleRequestManager().requestRelatedArticles(article.getId(), TEMPLATES,
                new RelativeNewsResultHandler(this));
    }

    /**
     * 请求结束（成功或失败）
     */
    void finishRequest() {
        requesting = false;
    }

    /**
     * 请求成功，之后不再请求
     */
    void markLoaded() {
        loaded = true;
    }

    void release() {
        view = null;
        visible = false;
    }
}
