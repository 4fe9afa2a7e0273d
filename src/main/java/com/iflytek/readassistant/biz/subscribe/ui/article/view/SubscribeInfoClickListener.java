/*
 * A click on a subscription source card calls the card view's own onClick, so it behaves exactly
 * as a tap on the card itself. Clicks on views of any other type are ignored.
 */
package com.iflytek.readassistant.biz.subscribe.ui.article.view;

import android.view.View;

import com.iflytek.readassistant.biz.explore.ui.hot.SubscribeInfoItemView;

/**
 * 点击列表中的订阅源卡片：同卡片自己的点击，打开订阅源详情页
 */
final class SubscribeInfoClickListener implements View.OnClickListener {
    private final ArticleContentAdapter adapter;

    SubscribeInfoClickListener(ArticleContentAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (v instanceof SubscribeInfoItemView) {
            ((SubscribeInfoItemView) v).onClick(v);
        }
    }
}
