/*
 * Base class for JavaScript bridge objects; it keeps the context and WebView they were created
 * with for subclasses.
 */
package com.iflytek.readassistant.biz.detailpage.ui;

import android.content.Context;
import android.webkit.WebView;

/**
 * 网页js接口的基类：持有所在页面的上下文和WebView
 */
public class BaseJsInterface {
    protected final Context mContext;
    protected final WebView mWebView;

    public BaseJsInterface(Context context, WebView webView) {
        this.mContext = context;
        this.mWebView = webView;
    }
}
