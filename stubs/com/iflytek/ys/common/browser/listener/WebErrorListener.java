/* Stand-in for the maker's shared library (com.iflytek.ys): load errors of a WebViewEx. */
package com.iflytek.ys.common.browser.listener;

import com.iflytek.ys.common.browser.WebViewEx;

/**
 * 网页加载出错的监听，经WebViewConfigBuilder.addInterceptor加入；在主线程回调
 */
public interface WebErrorListener {

    /**
     * 主页面加载出错
     *
     * @param errorCode WebViewClient.ERROR_*
     */
    void onReceivedError2(WebViewEx webViewEx, int errorCode, String description, String failingUrl);
}
