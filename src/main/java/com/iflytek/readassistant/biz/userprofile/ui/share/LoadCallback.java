/*
 * Handles the result of fetching an article before it is opened from the share-detail list. Both
 * outcomes first hide the adapter's loading indicator. A null or empty result shows a toast;
 * otherwise the first card's article and share type go to adapter.startBrowserActivity. Errors are
 * logged and shown as a toast.
 */
package com.iflytek.readassistant.biz.userprofile.ui.share;

import com.iflytek.readassistant.biz.data.model.ShareResult;
import com.iflytek.readassistant.biz.userprofile.model.share.UserShareCard;
import com.iflytek.readassistant.route.common.entities.ArticleListResult;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.util.common.CollectionUtils;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.toast.ToastHelper;

/**
 * 打开分享的文章前取文章（命令1021）的结果：取到时打开文章详情页
 */
final class LoadCallback implements Callback<ArticleListResult> {

    private static final String TAG = "LoadCallback";

    private final UserShareArticleDetailAdapter adapter;

    LoadCallback(UserShareArticleDetailAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onResult(ArticleListResult result, long requestId) {
        hideLoading();
        // The cast lets the ShareResult getters be used; a null result passes the cast and is
        // caught by the check below.
        ShareResult shareResult = (ShareResult) result;
        if (shareResult == null || CollectionUtils.isEmpty(shareResult.getArticleInfos())) {
            ToastHelper.show(adapter.context, "文章不存在");
            return;
        }
        // Only the first card is used; any further entries are ignored.
        UserShareCard card = shareResult.getArticleInfos().get(0);
        adapter.startBrowserActivity(card.getArticleInfo(), card.getShareType());
    }

    @Override
    public void onError(String errorCode, String errorDesc, long requestId) {
        Logger.d(TAG, "onError() errorCode = " + errorCode + ", errorDesc = " + errorDesc);
        hideLoading();
        ToastHelper.show(adapter.context, "获取文章失败");
    }

    /**
     * loadingListener may be null, in which case nothing is hidden.
     */
    private void hideLoading() {
        if (adapter.loadingListener != null) {
            adapter.loadingListener.hideLoading();
        }
    }
}
