/*
 * Page listener that fills the title bar from the web page's own title once a page finishes
 * loading, only when the data wants a title and the activity was given none.
 */
package com.iflytek.readassistant.biz.detailpage.ui;

import android.text.TextUtils;
import android.view.View;

import com.iflytek.ys.common.browser.WebViewEx;
import com.iflytek.ys.common.browser.listener.WebPageListener;

/**
 * 没有给出标题而又要显示标题的详情页，网页加载完后用网页的标题
 */
final class ChromeClientInterceptor implements WebPageListener {
    final BrowserActivity activity;

    ChromeClientInterceptor(BrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageStarted2(WebViewEx webViewEx, String url) {
    }

    @Override
    public void onPageFinished(WebViewEx webViewEx, String url) {
        // Skips when the data is missing, titles are off, or the activity already has a title, so
        // a supplied title is never replaced.
        if (activity.browserData == null || !activity.browserData.isShowTitle() || !TextUtils.isEmpty(activity.title)) {
            return;
        }
        String pageTitle = webViewEx.getTitle();
        // A title equal to the URL counts as no title and leaves the bar unchanged.
        if (!TextUtils.isEmpty(pageTitle) && !pageTitle.equals(url)) {
            activity.titleView.setText(pageTitle);
            activity.titleView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPageCommitVisible2(String url) {
    }
}
