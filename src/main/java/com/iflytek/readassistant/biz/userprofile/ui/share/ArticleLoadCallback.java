/*
 * Receives the share-detail result requested for one manage-page card. It stores the details and
 * the has-more flag on the card and clears its loading flag. It then rebinds the item view, but
 * only while that view still shows the same card.
 */
package com.iflytek.readassistant.biz.userprofile.ui.share;

import com.iflytek.readassistant.biz.data.model.ShareResult;
import com.iflytek.readassistant.biz.userprofile.model.share.UserShareCard;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 管理页卡片的分享明细结果：写入卡片；卡片视图还显示这张卡片时重新绑定
 */
final class ArticleLoadCallback implements Callback<ShareResult> {

    private static final String TAG = "ArticleLoadCallback";

    private final UserShareCard card;

    private final UserShareArticleItemManageView view;

    ArticleLoadCallback(UserShareCard card, UserShareArticleItemManageView view) {
        this.card = card;
        this.view = view;
    }

    @Override
    public void onResult(ShareResult result, long requestId) {
        // Loading is cleared before rebinding, so bind sees a finished card and
        // LoadingClickListener will again accept a reload tap.
        card.setLoading(false);
        card.setShareDetails(result.getShareInfos());
        card.setHasMore(result.hasMore());
        rebind();
    }

    @Override
    public void onError(String errorCode, String errorDesc, long requestId) {
        Logger.d(TAG, "onError() errorCode = " + errorCode + ", errorDesc = " + errorDesc);
        card.setLoading(false);
        rebind();
    }

    private void rebind() {
        // Identity check: a recycled view may now hold another card, and binding this one would
        // show the wrong item; the card itself keeps the result for its next bind.
        if (view.shareInfo == card) {
            view.bind(card);
        }
    }
}
