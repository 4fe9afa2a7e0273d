/*
 * One helper per analysis. analyze sends an ArticleRequest for the url through
 * ArticleResolveRequest, whose WebAnalysisCallback holds this helper and the url. That callback,
 * or ClientResolveCallback on the script path, ends by calling the static notifySuccess or
 * notifyFailure with this helper. Success is posted to the main thread with request id -1; failure
 * goes through ErrorNotifier with the url as its description.
 */
package com.iflytek.readassistant.biz.contentgenerate.model;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.dependency.base.utils.ErrorNotifier;
import com.iflytek.readassistant.dependency.generated.proto.ArticleRequest;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.thread.MainThread;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 网页解析（4002）：服务端直接返回文章，或返回脚本由客户端解析；结果在主线程交给监听
 */
public final class WebAnalysisHelper {
    private static final String TAG = "WebAnalysisHelper";

    private final Callback<WebAnalysisResult> listener;

    public WebAnalysisHelper(Callback<WebAnalysisResult> listener) {
        this.listener = listener;
    }

    /**
     * 解析网页
     */
    public void analyze(String url) {
        Logger.d(TAG, "analyze() url = " + url);
        ArticleRequest request = new ArticleRequest();
        // A null url is sent as an empty string, while the callback keeps the original null.
        request.url = url == null ? "" : url;
        new ArticleResolveRequest(ReadAssistantApp.getAppContext(), request,
                new WebAnalysisCallback(this, url)).startRequest();
    }

    static void notifySuccess(WebAnalysisHelper helper, String url, final WebAnalysisResult result) {
        Logger.d(TAG, "notifySuccess() url = " + url);
        final Callback<WebAnalysisResult> listener = helper.listener;
        // With no listener, the result is only logged and then dropped.
        if (listener == null) {
            return;
        }
        MainThread.getHandler().post(new Runnable() {
            @Override
            public void run() {
                listener.onResult(result, -1);
            }
        });
    }

    static void notifyFailure(WebAnalysisHelper helper, String url, String errorCode) {
        Logger.d(TAG, "notifyFailure() url = " + url + ", errorCode = " + errorCode);
        ErrorNotifier.notifyError(helper.listener, errorCode, url, -1);
    }
}
