/*
 * Callback for the sensitive-word check in ArticleSharePresenter.doShare. Text in the result means
 * words were found and stops the share with a toast; an empty result starts the upload, whose
 * outcome is passed to both an ArticleShareCallback and a ShareRequestCallback. articleInfo and
 * type are kept only to repeat them in that upload.
 */
package com.iflytek.readassistant.biz.share.presenter;

import android.text.TextUtils;

import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.ys.common.share.model.ShareChannel;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 敏感词检测的结果：没有敏感词时上传文章，上传结果先交给ArticleShareCallback（把分享页发给选中的渠道），
 * 再交给ShareRequestCallback（转到“我的分享”）；有敏感词时提示不能分享
 */
final class ArticleUploadListener implements Callback<String> {

    private static final String TAG = "ArticleUploadListener";

    final ArticleSharePresenter sharePresenter;

    final ShareChannel shareChannel;

    private final ArticleInfo articleInfo;

    private final String type;

    ArticleUploadListener(ArticleSharePresenter sharePresenter, ShareChannel shareChannel, ArticleInfo articleInfo,
                          String type) {
        this.sharePresenter = sharePresenter;
        this.shareChannel = shareChannel;
        this.articleInfo = articleInfo;
        this.type = type;
    }

    @Override
    public void onResult(String checkResult, long requestId) {
        // Empty or null means clean; any text at all counts as a hit.
        if (!TextUtils.isEmpty(checkResult)) {
            Logger.d(TAG, "onResult() sensitive words: " + checkResult);
            // doShare showed progress, so each exit that ends the share hides it.
            sharePresenter.hideProgress();
            sharePresenter.showToast("文章含有敏感内容，不能分享");
            return;
        }
        final ArticleShareCallback sender = new ArticleShareCallback(sharePresenter, shareChannel);
        final ShareRequestCallback publisher = new ShareRequestCallback(this);
        sharePresenter.upload(articleInfo, type, shareChannel, new Callback<Object>() {
            @Override
            public void onResult(Object result, long id) {
                // The sender runs before the publisher, so sending to the channel starts before
                // the article is passed on for My Shares.
                sender.onResult(result, id);
                publisher.onResult(result, id);
            }

            @Override
            public void onError(String errorCode, String errorDesc, long id) {
                // Upload errors reach only the sender; the publisher is not told.
                sender.onError(errorCode, errorDesc, id);
            }
        });
    }

    @Override
    public void onError(String errorCode, String errorDesc, long requestId) {
        Logger.d(TAG, "onError() errorCode = " + errorCode + ", errorDesc = " + errorDesc);
        sharePresenter.hideProgress();
        // A failed check is shown like any share failure, without the error details.
        sharePresenter.showToast("分享失败");
    }
}
