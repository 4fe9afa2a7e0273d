/*
 * Extends the common JavaScript utilities so that a page's closePage call finishes the detail
 * activity.
 */
package com.iflytek.readassistant.biz.detailpage.ui;

import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.iflytek.ys.core.thread.MainThread;

/**
 * 详情页中的公共能力js接口：网页要求关闭页面时关闭详情页
 */
final class CommonUtilsBridge extends CommonUtilsJsInterface {
    final BrowserActivity activity;

    CommonUtilsBridge(Context context, BrowserActivity activity, WebView webView) {
        super(context, webView);
        this.activity = activity;
    }

    @JavascriptInterface
    @Override
    public void closePage() {
        // JavaScript calls arrive off the main thread, so finish is posted to the main handler
        // instead of being called directly.
        MainThread.getHandler().post(new Runnable() {
            @Override
            public void run() {
                activity.finish();
            }
        });
    }
}
