/*
 * On click, puts the stored source into a Bundle under EXTRA_SUBSCRIBE_INFO and starts
 * SubscribeDetailActivity through ActivityLauncher, from the clicked view's context.
 */
package com.iflytek.readassistant.biz.explore.ui.hot;

import android.os.Bundle;
import android.view.View;

import com.iflytek.readassistant.biz.ActivityLauncher;
import com.iflytek.readassistant.biz.explore.ui.detail.SubscribeDetailActivity;
import com.iflytek.readassistant.route.model.entity.ArticleSourceInfo;

/**
 * 点击浮动条的订阅源部分：打开订阅源详情页
 */
final class HintAreaClickListener implements View.OnClickListener {
    private final SubscribeHintCallback callback;
    private final ArticleSourceInfo subscribeInfo;

    HintAreaClickListener(SubscribeHintCallback callback, ArticleSourceInfo subscribeInfo) {
        this.callback = callback;
        this.subscribeInfo = subscribeInfo;
    }

    @Override
    public void onClick(View v) {
        Bundle extras = new Bundle();
        // putSerializable needs ArticleSourceInfo to be Serializable, and the key must match the
        // one the detail activity reads.
        extras.putSerializable("EXTRA_SUBSCRIBE_INFO", subscribeInfo);
        ActivityLauncher.startActivity(v.getContext(), SubscribeDetailActivity.class, extras);
    }
}
