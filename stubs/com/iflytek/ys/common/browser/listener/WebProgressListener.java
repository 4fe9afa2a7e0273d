/* Stand-in for the maker's shared library (com.iflytek.ys): load progress of a WebViewEx. */
package com.iflytek.ys.common.browser.listener;

/**
 * 网页加载进度的监听，经WebViewConfigBuilder.addInterceptor加入；在主线程回调
 */
public interface WebProgressListener {

    /**
     * 加载进度，0~100
     */
    void setProgress2(int progress);
}
