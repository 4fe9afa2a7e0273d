/* Stand-in for the maker's shared library (com.iflytek.ys): sets up a WebViewEx (settings, clients) and hands
 * its page, error and progress events to the listeners added. */
package com.iflytek.ys.common.browser;

import android.graphics.Bitmap;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.iflytek.ys.common.browser.listener.WebErrorListener;
import com.iflytek.ys.common.browser.listener.WebPageListener;
import com.iflytek.ys.common.browser.listener.WebProgressListener;

import java.util.ArrayList;
import java.util.List;

/**
 * WebView配置：new WebViewConfigBuilder().addInterceptor(a).addInterceptor(b).applyTo(webView)。
 * 加入的对象按它实现的WebPageListener、WebErrorListener、WebProgressListener收到对应事件。
 * applyTo开启JavaScript和DOM存储，并设置WebViewClient和WebChromeClient
 */
public final class WebViewConfigBuilder {
    private final List<WebPageListener> pageListeners = new ArrayList<WebPageListener>();
    private final List<WebErrorListener> errorListeners = new ArrayList<WebErrorListener>();
    private final List<WebProgressListener> progressListeners = new ArrayList<WebProgressListener>();

    /**
     * 加入监听者；null和未实现任何监听接口的对象不加入
     */
    public WebViewConfigBuilder addInterceptor(Object interceptor) {
        if (interceptor instanceof WebPageListener) {
            pageListeners.add((WebPageListener) interceptor);
        }
        if (interceptor instanceof WebErrorListener) {
            errorListeners.add((WebErrorListener) interceptor);
        }
        if (interceptor instanceof WebProgressListener) {
            progressListeners.add((WebProgressListener) interceptor);
        }
        return this;
    }

    /**
     * 把配置应用到webView上
     */
    public void applyTo(final WebViewEx webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        final List<WebPageListener> pages = new ArrayList<WebPageListener>(pageListeners);
        final List<WebErrorListener> errors = new ArrayList<WebErrorListener>(errorListeners);
        final List<WebProgressListener> progresses = new ArrayList<WebProgressListener>(progressListeners);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                webView.updateCurrentUrl(url);
                for (WebPageListener listener : pages) {
                    listener.onPageStarted2(webView, url);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                for (WebPageListener listener : pages) {
                    listener.onPageFinished(webView, url);
                }
            }

            @Override
            public void onPageCommitVisible(WebView view, String url) {
                super.onPageCommitVisible(view, url);
                for (WebPageListener listener : pages) {
                    listener.onPageCommitVisible2(url);
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                for (WebErrorListener listener : errors) {
                    listener.onReceivedError2(webView, errorCode, description, failingUrl);
                }
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                for (WebProgressListener listener : progresses) {
                    listener.setProgress2(newProgress);
                }
            }
        });
    }
}
