/*
 * Page listener for the common browser activity that acts only when a page finishes, passing the
 * WebView, the activity's shadow view and the URL to WebShadowHelper; the start and commit
 * callbacks do nothing.
 */
package com.iflytek.readassistant.biz.detailpage.ui;

import com.iflytek.readassistant.biz.detailpage.helper.WebShadowHelper;
import com.iflytek.ys.common.browser.WebViewEx;
import com.iflytek.ys.common.browser.listener.WebPageListener;

/**
 * 公共浏览器页中网页加载完后更新夜间阴影
 */
final class CommonBrowserPageListener implements WebPageListener {
    final CommonBrowserActivity activity;

    CommonBrowserPageListener(CommonBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageStarted2(WebViewEx webViewEx, String url) {
    }

    @Override
    public void onPageFinished(WebViewEx webViewEx, String url) {
        WebShadowHelper.updateShadow(webViewEx, activity.shadowView, url);
    }

    @Override
    public void onPageCommitVisible2(String url) {
    }
}
