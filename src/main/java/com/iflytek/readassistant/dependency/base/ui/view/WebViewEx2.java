/*
 * Every constructor ends in init, so whether the view is inflated or built in code, its
 * WebSettings are applied before any page is loaded.
 */
package com.iflytek.readassistant.dependency.base.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import com.iflytek.ys.common.browser.WebViewEx;

/**
 * 应用页面内使用的WebView：开启JavaScript和DOM存储，页面按屏宽自适应
 */
public class WebViewEx2 extends WebViewEx {

    public WebViewEx2(Context context) {
        super(context);
        init();
    }

    public WebViewEx2(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WebViewEx2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @SuppressWarnings("SetJavaScriptEnabled")
    private void init() {
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        // A wide viewport together with overview mode lays a page out at its declared viewport
        // width and zooms out until that whole width fits the view.
        getSettings().setUseWideViewPort(true);
        getSettings().setLoadWithOverviewMode(true);
    }
}
