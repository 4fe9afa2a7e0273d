/* Stand-in for the maker's shared library (com.iflytek.ys): a WebView that remembers the page it is showing
 * and can be released when its screen closes. */
package com.iflytek.ys.common.browser;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.WebView;

/**
 * 扩展的WebView。getCurrentUrl为最近一次loadUrl或开始加载的网页地址（不含javascript:）
 */
public class WebViewEx extends WebView {
    private String currentUrl;

    public WebViewEx(Context context) {
        super(context);
    }

    public WebViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WebViewEx(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void loadUrl(String url) {
        updateCurrentUrl(url);
        super.loadUrl(url);
    }

    /**
     * 记下正在显示的网页地址，javascript:调用不算
     */
    void updateCurrentUrl(String url) {
        if (url != null && !url.startsWith("javascript:")) {
            currentUrl = url;
        }
    }

    /**
     * 当前网页地址；还没有加载过网页时为getUrl()
     */
    public String getCurrentUrl() {
        return currentUrl != null ? currentUrl : getUrl();
    }

    /**
     * 释放：停止加载，从父控件移除并销毁；之后不能再使用
     */
    public void release() {
        stopLoading();
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        removeAllViews();
        destroy();
    }
}
