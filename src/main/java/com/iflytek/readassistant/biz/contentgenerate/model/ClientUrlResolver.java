/*
 * Runs a ClientScript in an off-screen WebView on the main thread. resolve creates the view, posts
 * a 15-second timeout and loads the script's page; when the page finishes, the code is evaluated
 * and its value goes to finish. finish hands the callback over once and clears the field, so a
 * later timeout or page finish is ignored. release, which ClientResolveCallback calls in both
 * outcomes, cancels the timeout and destroys the view.
 */
package com.iflytek.readassistant.biz.contentgenerate.model;

import android.annotation.SuppressLint;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.ys.core.thread.MainThread;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 客户端解析：在不显示的WebView中打开脚本的页面，页面加载完后执行脚本，脚本的返回值为文章JSON。
 * 在主线程使用
 */
public final class ClientUrlResolver {
    private static final String TAG = "ClientUrlResolver";

    /**
     * 解析超时，毫秒
     */
    private static final long TIMEOUT = 15000L;

    /**
     * 解析结果
     */
    public interface ResolveCallback {
        /**
         * @param articleJson 脚本返回的文章JSON
         */
        void onResolved(String articleJson);

        void onFailed();
    }

    private WebView webView;
    private ResolveCallback callback;

    /**
     * Posted in resolve and removed in release; if it fires first, finish(null) reports failure.
     */
    private final Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            Logger.d(TAG, "resolve() timeout");
            finish(null);
        }
    };

    @SuppressLint("SetJavaScriptEnabled")
    public void resolve(final ClientScript script, ResolveCallback resolveCallback) {
        this.callback = resolveCallback;
        // Uses the application context, since this view is only used for loading and is never
        // shown.
        webView = new WebView(ReadAssistantApp.getAppContext());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // onPageFinished can fire more than once, for example across redirects. Each time
                // runs the script, but only the first value reaches the callback.
                view.evaluateJavascript(script.getCode(), new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        finish(value);
                    }
                });
            }
        });
        // The timeout is posted before loading, so a page that never finishes still ends in
        // onFailed after 15000 ms.
        MainThread.getHandler().postDelayed(timeoutTask, TIMEOUT);
        webView.loadUrl(script.getUrl());
    }

    /**
     * 结束解析，释放WebView
     */
    public void release() {
        MainThread.getHandler().removeCallbacks(timeoutTask);
        if (webView != null) {
            webView.stopLoading();
            webView.destroy();
            webView = null;
        }
    }

    private void finish(String value) {
        ResolveCallback resolveCallback = callback;
        callback = null;
        if (resolveCallback == null) {
            return;
        }
        // evaluateJavascript yields "null" when the script returns null or undefined, which counts
        // as failure, as does an empty value.
        if (value == null || value.length() == 0 || "null".equals(value)) {
            resolveCallback.onFailed();
        } else {
            resolveCallback.onResolved(unquote(value));
        }
    }

    /**
     * evaluateJavascript返回的是JSON编码的值，字符串结果带引号
     */
    private static String unquote(String value) {
        if (value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
            try {
                // Wrapping the quoted value as a one-element JSON array lets the parser undo its
                // escapes. For example, the text "{\"t\":1}" including its outer quotes comes back
                // as {"t":1}. Text that fails to parse is returned unchanged.
                return new org.json.JSONArray("[" + value + "]").getString(0);
            } catch (org.json.JSONException e) {
                return value;
            }
        }
        // Values that are not JSON strings, such as numbers or objects, pass through as they are.
        return value;
    }
}
