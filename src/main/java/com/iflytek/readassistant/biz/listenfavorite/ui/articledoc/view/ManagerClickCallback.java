/*
 * Session callback that opens the article manager page for the category currently held by
 * DocumentCategoryManager, passing that category's id in the extras.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.articledoc.view;

import android.os.Bundle;

import com.iflytek.readassistant.biz.ActivityLauncher;
import com.iflytek.readassistant.biz.listenfavorite.ui.DocumentItemManagerActivity;
import com.iflytek.readassistant.biz.listenfavorite.ui.documentlist.DocumentCategoryManager;
import com.iflytek.readassistant.biz.session.user.SessionCallback;

/**
 * 登录后打开当前听单的文章批量管理页
 */
final class ManagerClickCallback implements SessionCallback {
    private final GuideLineClickListener clickListener;

    ManagerClickCallback(GuideLineClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onFinished() {
        Bundle bundle = new Bundle();
        // The category is read when the callback fires, not when it was created, so a change made
        // meanwhile is honoured. The extra key must match the one DocumentItemManagerActivity
        // reads.
        bundle.putString("EXTRA_DOCUMENT_SET_ID", DocumentCategoryManager.getInstance().getCategory());
        ActivityLauncher.startActivity(clickListener.guideLineView.getContext(),
                DocumentItemManagerActivity.class, bundle);
    }
}
