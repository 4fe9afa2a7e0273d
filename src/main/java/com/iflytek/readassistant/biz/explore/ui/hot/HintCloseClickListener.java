/*
 * Closing only sets the callback's hintView to GONE, so it takes no layout space. The subscription
 * is untouched, and the view stays attached.
 */
package com.iflytek.readassistant.biz.explore.ui.hot;

import android.view.View;

import com.iflytek.readassistant.route.model.entity.ArticleSourceInfo;

/**
 * 关闭订阅引导浮动条
 */
final class HintCloseClickListener implements View.OnClickListener {
    private final SubscribeHintCallback callback;
    private final ArticleSourceInfo subscribeInfo;

    HintCloseClickListener(SubscribeHintCallback callback, ArticleSourceInfo subscribeInfo) {
        this.callback = callback;
        this.subscribeInfo = subscribeInfo;
    }

    @Override
    public void onClick(View v) {
        callback.hintView.setVisibility(View.GONE);
    }
}
