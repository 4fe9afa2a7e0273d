/*
 * Receives the result of analysing a link typed on the edit page. Success goes to
 * handleWebAnalysisResult and failure to showUnsupportedPageHint, both static on the activity.
 */
package com.iflytek.readassistant.biz.contentgenerate.ui.edit;

import com.iflytek.readassistant.biz.contentgenerate.model.WebAnalysisResult;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 编辑页输入的链接解析完成：成功时按文章处理，失败时提示不支持该网页
 */
final class WebAnalysisCallback implements Callback<WebAnalysisResult> {
    private final ArticleEditActivity activity;

    WebAnalysisCallback(ArticleEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(WebAnalysisResult result, long requestId) {
        // Results can arrive after the page has begun closing; they are dropped then.
        if (activity.isFinishing()) {
            return;
        }
        ArticleEditActivity.handleWebAnalysisResult(activity, result);
    }

    @Override
    public void onError(String errorCode, String errorDesc, long requestId) {
        // Logged before the finishing check, so failures are recorded even while the page is
        // closing.
        Logger.d("ArticleEditActivity", "web analysis error = " + errorCode + ", url = " + errorDesc);
        if (activity.isFinishing()) {
            return;
        }
        ArticleEditActivity.showUnsupportedPageHint(activity);
    }
}
