/*
 * Exposed to the help page's JavaScript. Each call is logged, then re-posted to the main thread,
 * where it reaches the HelpHandler only if one was given and the activity is not finishing.
 */
package com.iflytek.readassistant.biz.settings.help;

import android.app.Activity;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.iflytek.ys.core.thread.MainThread;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 帮助网页的JS对象（注册名HelpUtils）：网页调用openFeedback()/openHelp()，在主线程交给HelpHandler。
 * webView为注册本对象的网页
 */
public final class HelpUtilsJsInterface {
    private static final String TAG = "HelpUtilsJsInterface";

    private final Activity activity;
    private final HelpHandler handler;

    public HelpUtilsJsInterface(Activity activity, WebView webView, HelpHandler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    @JavascriptInterface
    public void openFeedback() {
        Logger.d(TAG, "openFeedback()");
        // JavascriptInterface methods run on a WebView background thread, so the handler call,
        // which opens pages, is moved to the main thread.
        MainThread.getHandler().post(new Runnable() {
            @Override
            public void run() {
                // Checked inside the posted task rather than before posting, so a page that closed
                // in the meantime gets no navigation.
                if (handler != null && !activity.isFinishing()) {
                    handler.openFeedback();
                }
            }
        });
    }

    @JavascriptInterface
    public void openHelp() {
        Logger.d(TAG, "openHelp()");
        MainThread.getHandler().post(new Runnable() {
            @Override
            public void run() {
                // Same guards as openFeedback, checked on the main thread at run time.
                if (handler != null && !activity.isFinishing()) {
                    handler.openHelp();
                }
            }
        });
    }
}
