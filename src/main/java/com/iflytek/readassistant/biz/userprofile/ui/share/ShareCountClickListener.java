/*
 * Expands or collapses the card's share details by calling
 * UserShareArticleItemManageView.toggleExpanded on click.
 */
package com.iflytek.readassistant.biz.userprofile.ui.share;

import android.view.View;

/**
 * 分享次数的点击：展开或收起分享明细
 */
final class ShareCountClickListener implements View.OnClickListener {

    private final UserShareArticleItemManageView view;

    ShareCountClickListener(UserShareArticleItemManageView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        UserShareArticleItemManageView.toggleExpanded(view);
    }
}
