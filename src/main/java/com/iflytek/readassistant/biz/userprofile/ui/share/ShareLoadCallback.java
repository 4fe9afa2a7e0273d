/*
 * Stores a share-detail result on a share-list card and clears its loading flag. The row is
 * redrawn if it still shows that card, and the adapter is notified either way.
 */
package com.iflytek.readassistant.biz.userprofile.ui.share;

import com.iflytek.readassistant.biz.data.model.ShareResult;
import com.iflytek.readassistant.biz.userprofile.model.share.UserShareCard;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 我的分享列表中卡片的分享明细结果：写入卡片；卡片视图还显示这张卡片（视图的tag，由UserShareArticleAdapter设置）时
 * 重新绑定
 */
final class ShareLoadCallback implements Callback<ShareResult> {

    private static final String TAG = "ShareLoadCallback";

    private final UserShareCard card;

    private final UserShareArticleItemView view;

    ShareLoadCallback(UserShareCard card, UserShareArticleItemView view) {
        this.card = card;
        this.view = view;
    }

    @Override
    public void onResult(ShareResult result, long requestId) {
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
        // The adapter tags each row with the card it shows; a recycled row tagged with another
        // card is not rebound.
        if (view.getTag() == card) {
            view.bindShareCard(card);
        }
        // Runs whether or not the row was rebound, so the list is told about the updated card in
        // both cases.
        UserShareArticleItemView.notifyAdapterChanged(view);
    }
}
