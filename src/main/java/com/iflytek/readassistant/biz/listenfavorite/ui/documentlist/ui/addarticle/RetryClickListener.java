/*
 * Asks the share page's presenter to reload after an error. Taps before the presenter exists are
 * ignored.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.documentlist.ui.addarticle;

import android.view.View;

/**
 * 分享列表出错后的重试
 */
final class RetryClickListener implements View.OnClickListener {
    private final UserSharePage page;

    RetryClickListener(UserSharePage page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        if (page.presenter != null) {
            page.presenter.reload();
        }
    }
}
