/*
 * Passes a click on a manage-page card to the card view's callback with the clicked view's id and
 * the card it shows, so the handler can tell which part was hit.
 */
package com.iflytek.readassistant.biz.userprofile.ui.share;

import android.view.View;

/**
 * 分享卡片本身的点击：交给卡片的回调
 */
final class ExpandClickListener implements View.OnClickListener {

    private final UserShareArticleItemManageView view;

    ExpandClickListener(UserShareArticleItemManageView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (view.callback != null) {
            view.callback.onComponentClicked(view, v.getId(), view.shareInfo, null);
        }
    }
}
