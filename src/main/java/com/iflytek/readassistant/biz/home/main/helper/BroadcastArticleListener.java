/*
 * Handles the result of the article request. It dismisses the loading dialog it was given on every
 * path, then converts the first article and hands it to the document handler. An empty result, a
 * failed conversion or an error shows a toast instead, and only the first item is ever used.
 */
package com.iflytek.readassistant.biz.home.main.helper;

import android.text.TextUtils;

import com.iflytek.readassistant.biz.data.list.ArticleConverter;
import com.iflytek.readassistant.biz.listenfavorite.ui.document.DocumentHandler;
import com.iflytek.readassistant.biz.listenfavorite.ui.document.PlayMode;
import com.iflytek.readassistant.dependency.dialog.LoadingDialog;
import com.iflytek.readassistant.route.common.entities.Article;
import com.iflytek.readassistant.route.common.entities.ArticleContentType;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.readassistant.route.common.entities.ArticleSourceType;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.util.common.CollectionUtils;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.toast.ToastHelper;

import java.util.List;

/**
 * 按外部意图中的文章id取到文章后播报第一篇（不加入听单）。playMode为PlayMode的名字，
 * playBackground只在后台播报，其他（包括没有给出）打开播报页
 */
final class BroadcastArticleListener implements Callback<List<ArticleInfo>> {

    final HomeIntentHelper helper;

    final LoadingDialog dialog;

    final String playMode;

    BroadcastArticleListener(HomeIntentHelper helper, LoadingDialog dialog, String playMode) {
        this.helper = helper;
        this.dialog = dialog;
        this.playMode = playMode;
    }

    @Override
    public void onResult(List<ArticleInfo> result, long requestId) {
        // Dismissing first guarantees the dialog closes even when the result is empty or
        // conversion fails.
        dialog.dismiss();
        if (CollectionUtils.isEmpty(result)) {
            Logger.debug("HomeIntentHelper", "handleUrlSchemeBroadcast() no article");
            ToastHelper.show(helper.getContext(), "获取播报内容失败");
            return;
        }
        ArticleInfo articleInfo = result.get(0);
        Article article = ArticleConverter.fromArticleInfo(articleInfo, ArticleContentType.SERVER_TTS);
        if (article == null) {
            ToastHelper.show(helper.getContext(), "获取播报内容失败");
            return;
        }
        // Only the exact name "playBackground" selects background play. Null, an empty string or
        // any other spelling, such as "playbackground", falls back to playForeground.
        PlayMode mode = PlayMode.playBackground.name().equals(playMode) ? PlayMode.playBackground
                : PlayMode.playForeground;
        // Saves with the subscribe source type, unlike read history, which tags opened articles as
        // news.
        DocumentHandler.getInstance().saveArticleDocument(article, mode, ArticleSourceType.subscribe,
                true, false, false, null);
    }

    @Override
    public void onError(String errorCode, String errorDesc, long requestId) {
        Logger.debug("HomeIntentHelper", "handleUrlSchemeBroadcast() errorCode = " + errorCode + ", errorDesc = " + errorDesc);
        dialog.dismiss();
        // Uses the generic failure text when the error carries no description, so the toast is
        // never blank.
        ToastHelper.show(helper.getContext(), TextUtils.isEmpty(errorDesc) ? "获取播报内容失败" : errorDesc);
    }
}
