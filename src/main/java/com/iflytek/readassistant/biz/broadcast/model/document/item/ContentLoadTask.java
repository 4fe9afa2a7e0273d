/*
 * Fetches an article's text on a worker thread, then moves to the main thread to store it and
 * report the result. It posts a ContentPreparedEvent only when the controller's current readable
 * still wraps this exact Article object; results for articles no longer being read are stored but
 * not announced.
 */
package com.iflytek.readassistant.biz.broadcast.model.document.item;

import android.text.TextUtils;

import com.iflytek.readassistant.biz.broadcast.model.document.DocumentBroadcastController;
import com.iflytek.readassistant.biz.broadcast.model.document.event.ContentPreparedEvent;
import com.iflytek.readassistant.dependency.eventbus.EventBusChannel;
import com.iflytek.readassistant.dependency.eventbus.EventBusHelper;
import com.iflytek.readassistant.route.common.entities.Article;
import com.iflytek.ys.core.thread.MainThread;
import com.iflytek.ys.core.util.log.Logger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 在线程池中按正文地址获取文章正文（UTF-8文本），在主线程上存入文章；文章仍是当前朗读内容时发送ContentPreparedEvent，
 * 没有正文地址或获取失败时结果码为"801706"
 */
final class ContentLoadTask implements Runnable {

    private static final String TAG = "ContentLoadTask";

    /**
     * The same code DocumentHistory uses for a missing article.
     */
    private static final String ERROR_NO_CONTENT = "801706";

    final Article article;

    ContentLoadTask(Article article) {
        this.article = article;
    }

    @Override
    public void run() {
        // An empty or null content URL skips the network and counts as a failure.
        final String content = TextUtils.isEmpty(article.getContentUrl()) ? null : load(article.getContentUrl());
        // Storing the text and asking the controller happen on the main thread, not on the worker.
        MainThread.getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (content != null) {
                    // A failed load leaves the article's text null, so a later selection tries
                    // again.
                    article.setContent(content);
                }
                // 只报告仍在朗读的内容的准备结果
                DocumentItem current = DocumentBroadcastController.getInstance().getCurrentReadable();
                if (current == null || current.getArticleInfo() == null
                        || current.getArticleInfo().getMetaData() != article) {
                    return;
                }
                if (content != null) {
                    EventBusHelper.getBus(EventBusChannel.DOCUMENT).post(new ContentPreparedEvent("000000", null));
                } else {
                    EventBusHelper.getBus(EventBusChannel.DOCUMENT).post(
                            new ContentPreparedEvent(ERROR_NO_CONTENT, "正文获取失败"));
                }
            }
        });
    }

    private static String load(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // Waits at most 10 s to connect and 15 s between reads before an IOException ends the
            // load.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(15000);
            // Any status other than 200 counts as a failure, including redirects the connection
            // does not follow.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int count;
            // Reads in 8 KB chunks until end of stream, then decodes all bytes as UTF-8 at once,
            // so multibyte characters split across chunks stay intact.
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            in.close();
            return new String(out.toByteArray(), "UTF-8");
        } catch (IOException e) {
            Logger.d(TAG, "load() failed, url = " + url);
            return null;
        } finally {
            if (connection != null) {
                // Runs on every path, including early returns.
                connection.disconnect();
            }
        }
    }
}
