/*
 * Opens the share-detail page for the card bound to this view, using the same
 * EXTRA_SHARE_CARD_INFO key as UserShareArticleAdapter.onItemClicked, so both entry points give
 * the page the same input.
 */
package com.iflytek.readassistant.biz.userprofile.ui.share;

import android.content.Intent;
import android.view.View;

import com.iflytek.readassistant.biz.ActivityLauncher;

/**
 * “显示全部”：打开这篇文章的分享明细页
 */
final class ShowAllClickListener implements View.OnClickListener {

    private final UserShareArticleItemManageView view;

    ShowAllClickListener(UserShareArticleItemManageView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(view.getContext(), UserShareArticleDetailActivity.class);
        intent.putExtra("EXTRA_SHARE_CARD_INFO", view.shareInfo);
        ActivityLauncher.startActivityWithIntent(view.getContext(), intent);
    }
}
