/*
 * Applies a batch delete result to the manage page. On success it removes the deleted cards and
 * their selection entries and marks the activity as having deleted. It then refreshes the list,
 * delete button and empty state, and shows a toast. On failure only a toast shows; both paths hide
 * the error view.
 */
package com.iflytek.readassistant.biz.userprofile.ui.share;

import android.view.View;

import com.iflytek.readassistant.biz.userprofile.model.share.UserShareCard;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.util.log.Logger;

import java.util.List;

/**
 * 批量删除的结果：成功时从列表去掉删除的卡片，并记下已删除
 */
final class ShareDeleteCallback implements Callback<Object> {

    private static final String TAG = "ShareDeleteCallback";

    private final UserShareManageActivity activity;

    /**
     * The cards sent for deletion, removed from shareCards by equality on success.
     */
    private final List<UserShareCard> deletedCards;

    ShareDeleteCallback(UserShareManageActivity activity, List<UserShareCard> deletedCards) {
        this.activity = activity;
        this.deletedCards = deletedCards;
    }

    @Override
    public void onResult(Object result, long requestId) {
        activity.errorView.setVisibility(View.GONE);
        activity.shareCards.removeAll(deletedCards);
        for (UserShareCard card : deletedCards) {
            // Drops their selection entries so checkedMap holds nothing for cards no longer
            // listed.
            activity.checkedMap.remove(card);
        }
        UserShareManageActivity.setDeleted(activity);
        // Data is changed first so the adapter, button and empty state all read the updated list.
        activity.adapter.notifyDataSetChanged();
        activity.updateDeleteButton();
        activity.updateEmptyState();
        activity.showToast("删除成功");
    }

    @Override
    public void onError(String errorCode, String errorDesc, long requestId) {
        Logger.d(TAG, "onError() errorCode = " + errorCode + ", errorDesc = " + errorDesc);
        activity.errorView.setVisibility(View.GONE);
        activity.showToast("删除失败");
    }
}
