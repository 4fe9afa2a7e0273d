/*
 * Script interface for operations pages. Each method takes a JSON string from the page, reads its
 * fields, and posts the real work to the main thread, because Android calls JavascriptInterface
 * methods on a thread owned by the WebView. playArticle starts an analysis whose
 * PlayAnalysisListener plays the result. share writes title, subtitle and URL onto the activity,
 * then opens the share panel with the activity's share callback.
 */
package com.iflytek.readassistant.biz.detailpage.ui;

import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.iflytek.ys.core.thread.MainThread;
import com.iflytek.ys.core.util.json.JsonUtils;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 运营页的js接口，网页中的名字为OperDetailUtils：朗读网页中的一篇文章、分享运营页
 */
final class OperDetailUtils extends BaseJsInterface {
    /**
     * Log tag.
     */
    private static final String TAG = "OperDetailUtils";

    final BrowserActivity activity;

    OperDetailUtils(BrowserActivity activity, WebView webView) {
        super(activity, webView);
        this.activity = activity;
    }

    /**
     * 朗读网址上的文章，params为{"url":"..."}；地址为空时朗读当前网页
     */
    @JavascriptInterface
    public void playArticle(String params) {
        String url = JsonUtils.getString(params, "url");
        Logger.d(TAG, "playArticle()| url= " + url);
        // For params {} the URL is empty, so currentUrl is played; if that is empty too, the
        // method returns without posting anything.
        final String playUrl = TextUtils.isEmpty(url) ? activity.currentUrl : url;
        if (TextUtils.isEmpty(playUrl)) {
            return;
        }
        // Analysis and the UI updates that follow touch the activity, so they run on the main
        // thread.
        MainThread.getHandler().post(new Runnable() {
            @Override
            public void run() {
                // The listener gets the same URL that is analysed, so the result is cached under
                // that URL.
                BrowserActivity.startAnalysis(activity, playUrl, new PlayAnalysisListener(activity, playUrl));
            }
        });
    }

    /**
     * 分享，params为{"shareTitle":"...","shareSubTitle":"...","url":"..."}
     */
    @JavascriptInterface
    public void share(String params) {
        final String title = JsonUtils.getString(params, "shareTitle");
        final String subTitle = JsonUtils.getString(params, "shareSubTitle");
        final String url = JsonUtils.getString(params, "url");
        Logger.d(TAG, "share()| title= " + title + " url= " + url);
        MainThread.getHandler().post(new Runnable() {
            @Override
            public void run() {
                // The share fields are set on the main thread before reportShareClick and
                // startShare run.
                activity.shareTitle = title;
                activity.shareSubTitle = subTitle;
                // An empty URL from the page falls back to sharing the current page.
                activity.shareUrl = TextUtils.isEmpty(url) ? activity.currentUrl : url;
                // Only the title decides this. For example, {"shareTitle":"","url":"u"} gives
                // false even when a subtitle is present.
                activity.hasShareContent = !TextUtils.isEmpty(title);
                activity.reportShareClick();
                // No channel is passed here, unlike the more-menu path, which passes the channel
                // that was clicked.
                BrowserActivity.startShare(activity, null, BrowserActivity.createShareCallback(activity));
            }
        });
    }
}
