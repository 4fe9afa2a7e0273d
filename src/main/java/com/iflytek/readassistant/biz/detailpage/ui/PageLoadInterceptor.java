/*
 * Web page listener for the detail page's web view. When a page starts loading, it logs the page
 * URLs, records the new URL as currentUrl, prepares that URL's play list, then refreshes the play
 * button, collect state and subscribe hint. When loading finishes, it updates the shadow overlay
 * for the URL. Commit-visible events are ignored.
 */
package com.iflytek.readassistant.biz.detailpage.ui;

import com.iflytek.readassistant.biz.detailpage.helper.WebShadowHelper;
import com.iflytek.ys.common.browser.WebViewEx;
import com.iflytek.ys.common.browser.listener.WebPageListener;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 详情页中网页的切换：开始加载新网页时记下当前地址，为它准备播放列表并刷新播放、加入列表按钮和订阅提示；
 * 加载完后更新夜间阴影
 */
final class PageLoadInterceptor implements WebPageListener {
    final BrowserActivity activity;

    PageLoadInterceptor(BrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageStarted2(WebViewEx webViewEx, String url) {
        // Runs before currentUrl changes, so it sees the activity state from the previous page.
        BrowserActivity.logPageUrls(activity);
        activity.currentUrl = url;
        // currentUrl is set first and the play list is prepared before the three refreshes, so
        // those refreshes run against the new page's state.
        activity.prepareCurrentPlayList(url);
        activity.updatePlayButtonState();
        activity.updateCollectState();
        activity.updateSubscribeHint();
    }

    @Override
    public void onPageFinished(WebViewEx webViewEx, String url) {
        Logger.d("PageLoadInterceptor", "onPageFinished()| url= " + url);
        // The shadow is refreshed only once loading has finished, using the finished URL.
        WebShadowHelper.updateShadow(webViewEx, activity.webViewShadow, url);
    }

    @Override
    public void onPageCommitVisible2(String url) {
    }
}
