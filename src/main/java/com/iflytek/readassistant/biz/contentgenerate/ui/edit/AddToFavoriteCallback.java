/*
 * Session callback for when login finishes. It sets the shared static ArticleEditActivity.autoPlay
 * flag to true, then starts analysis of the typed content on the activity it reaches through the
 * click listener.
 */
package com.iflytek.readassistant.biz.contentgenerate.ui.edit;

import com.iflytek.readassistant.biz.session.user.SessionCallback;

/**
 * 登录后把输入的内容加入听单（不播放）
 */
final class AddToFavoriteCallback implements SessionCallback {
    private final ArticleEditClickListener clickListener;

    AddToFavoriteCallback(ArticleEditClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onFinished() {
        // 为true时只加入听单，不播放
        ArticleEditActivity.autoPlay = true;
        ArticleEditActivity.analysisInputContent(clickListener.activity);
    }
}
