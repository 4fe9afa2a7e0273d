/* Stand-in for the maker's shared library (com.iflytek.ys): page-load events of a WebViewEx. */
package com.iflytek.ys.common.browser.listener;

import com.iflytek.ys.common.browser.WebViewEx;

/**
 * 网页加载过程的监听，经WebViewConfigBuilder.addInterceptor加入；在主线程回调
 */
public interface WebPageListener {

    void onPageStarted2(WebViewEx webViewEx, String url);

    void onPageFinished(WebViewEx webViewEx, String url);

    /**
     * 新页面的内容开始可见（Android 6.0及以上才有）
     */
    void onPageCommitVisible2(String url);
}
