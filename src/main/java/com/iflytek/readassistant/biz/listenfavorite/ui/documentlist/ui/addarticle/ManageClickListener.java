/*
 * Hands the page's current share cards to ShareCardHolder, then opens the batch management screen
 * for a result with request code 0. Nothing happens before the presenter exists or once the page
 * has no context.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.documentlist.ui.addarticle;

import android.content.Intent;
import android.view.View;

import com.iflytek.readassistant.biz.userprofile.cache.ShareCardHolder;
import com.iflytek.readassistant.biz.userprofile.ui.share.UserShareManageActivity;

/**
 * 分享页的“管理”：打开分享批量管理页，返回时按结果刷新
 */
final class ManageClickListener implements View.OnClickListener {
    private final UserSharePage page;

    ManageClickListener(UserSharePage page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        if (page.presenter == null || page.getContext() == null) {
            return;
        }
        // The holder must be filled before the activity starts, because the cards travel through
        // it and not as Intent extras.
        ShareCardHolder.setShareCards(page.presenter.getShareCards());
        page.startActivityForResult(new Intent(page.getContext(), UserShareManageActivity.class), 0);
    }
}
