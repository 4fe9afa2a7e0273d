/*
 * Completes the client-script path of a web analysis. Given the JSON that ClientUrlResolver
 * returned, it releases the resolver first. It then either fills the shared WebAnalysisResult and
 * reports success through WebAnalysisHelper, or reports failure with code "800002". Both outcomes
 * upload the status, the script id and the time elapsed since startTime.
 */
package com.iflytek.readassistant.biz.contentgenerate.model;

import android.text.TextUtils;

import com.iflytek.readassistant.dependency.base.utils.JsonUtils;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 客户端脚本解析完成：成功时交出文章，结果（成功或失败）都上传服务端
 */
final class ClientResolveCallback implements ClientUrlResolver.ResolveCallback {
    /**
     * 上传的解析状态：0成功，1失败
     */
    private static final int STATUS_SUCCESS = 0;
    private static final int STATUS_FAIL = 1;

    private final WebAnalysisCallback owner;
    private final ClientUrlResolver resolver;
    private final long startTime;
    private final ClientScript script;
    private final WebAnalysisResult result;

    ClientResolveCallback(WebAnalysisCallback owner, ClientUrlResolver resolver, long startTime,
                          ClientScript script, WebAnalysisResult result) {
        this.owner = owner;
        this.resolver = resolver;
        this.startTime = startTime;
        this.script = script;
        this.result = result;
    }

    @Override
    public void onResolved(String articleJson) {
        // Releasing first cancels the resolver's timeout and destroys its WebView whatever the
        // parse outcome.
        resolver.release();
        ArticleInfo articleInfo = JsonUtils.parseArticleInfo(articleJson);
        // Rejected only when title and content are both empty. For example, title "A" with empty
        // content passes, and content becomes "A" below.
        if (articleInfo == null || (TextUtils.isEmpty(articleInfo.getTitle())
                && TextUtils.isEmpty(articleInfo.getContent()))) {
            onFailed();
            return;
        }
        if (TextUtils.isEmpty(articleInfo.getContent())) {
            articleInfo.setContent(articleInfo.getTitle());
        }
        if (TextUtils.isEmpty(articleInfo.getUrl())) {
            // An article without its own url takes the url of the page that was analysed.
            articleInfo.setUrl(owner.url);
        }
        // The success upload carries the raw JSON as the script returned it; the failure upload
        // sends null.
        upload(STATUS_SUCCESS, articleJson);
        result.setArticleInfo(articleInfo);
        WebAnalysisHelper.notifySuccess(owner.helper, owner.url, result);
    }

    @Override
    public void onFailed() {
        Logger.d("WebAnalysisHelper", "client resolve failed, url = " + owner.url);
        resolver.release();
        upload(STATUS_FAIL, null);
        WebAnalysisHelper.notifyFailure(owner.helper, owner.url, "800002");
    }

    /**
     * time is wall-clock milliseconds since the startTime given by the creator.
     */
    private void upload(int status, String article) {
        new UrlResolveResultUploadHelper().upload(owner.url, status, script.getId(),
                System.currentTimeMillis() - startTime, article);
    }
}
