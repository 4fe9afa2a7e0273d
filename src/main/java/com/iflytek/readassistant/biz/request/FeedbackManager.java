/*
 * A single process-wide instance builds a FeedbackAdapter from the application context once and
 * forwards every submission to it unchanged.
 */
package com.iflytek.readassistant.biz.request;

import android.content.Context;

import com.iflytek.readassistant.biz.b.adapter.FeedbackAdapter;
import com.iflytek.readassistant.biz.report.upload.FeedbackSender;

/**
 * 用户反馈的提交入口。结果以FeedbackEvent发在FEEDBACK频道上
 */
public final class FeedbackManager {

    /**
     * volatile so the double-checked creation in getInstance never publishes a half-built manager.
     */
    private static volatile FeedbackManager instance;

    private final FeedbackSender sender;

    private FeedbackManager(Context context) {
        sender = new FeedbackAdapter(context);
    }

    public static FeedbackManager getInstance(Context context) {
        if (instance == null) {
            synchronized (FeedbackManager.class) {
                if (instance == null) {
                    // The application context is preferred so the singleton never holds an
                    // activity; the given context is used only when it has none.
                    instance = new FeedbackManager(context.getApplicationContext() != null
                            ? context.getApplicationContext() : context);
                }
            }
        }
        return instance;
    }

    /**
     * 提交反馈
     *
     * @param feedText 反馈内容
     * @param contact  联系方式，可为空
     */
    public void submitFeedback(String feedText, String contact) {
        sender.sendFeedback(feedText, contact);
    }
}
