/*
 * Exposes a page-ready signal, the image count and image clicks to page JavaScript. The void calls
 * arrive on the WebView's JavaScript thread and are reposted to the main thread, so JsCallback
 * always runs on the UI thread. getImageCount answers directly from the image list given at
 * construction.
 */
package com.iflytek.readassistant.biz.detailpage.ui;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.iflytek.readassistant.route.common.entities.ArticleImageInfo;
import com.iflytek.ys.core.thread.MainThread;
import com.iflytek.ys.core.util.log.Logger;

import java.util.List;

/**
 * 文章详情页的js接口，网页中的名字为ArticleDetailUtils。js调用在WebView的线程上，事件转到主线程交给JsCallback
 */
final class ArticleDetailJsInterface extends BaseJsInterface {
    private static final String TAG = "ArticleDetailJsInterface";

    private final List<ArticleImageInfo> images;
    private final JsCallback callback;

    ArticleDetailJsInterface(BrowserActivity activity, WebView webView, List<ArticleImageInfo> images,
                             JsCallback callback) {
        super(activity, webView);
        this.images = images;
        this.callback = callback;
    }

    /**
     * 页面加载完成，请求注入内容（本地文档页调用后收到loadContent(title, content)）
     */
    @JavascriptInterface
    public void onPageReady() {
        Logger.d(TAG, "onPageReady()");
        // Posting instead of calling directly keeps the callback's view work off the JavaScript
        // bridge thread.
        MainThread.getHandler().post(new Runnable() {
            @Override
            public void run() {
                callback.onPageReady();
            }
        });
    }

    /**
     * 文章图片数
     */
    @JavascriptInterface
    public int getImageCount() {
        // A null image list reads as zero images, so the page gets a count in every case.
        return images == null ? 0 : images.size();
    }

    /**
     * 点击了第index张图片（从0开始）
     */
    @JavascriptInterface
    public void showImage(final int index) {
        // The index is passed on unchecked; JsCallback has to deal with values outside the image
        // list.
        Logger.d(TAG, "showImage()| index= " + index);
        MainThread.getHandler().post(new Runnable() {
            @Override
            public void run() {
                callback.onImageClick(index);
            }
        });
    }
}
