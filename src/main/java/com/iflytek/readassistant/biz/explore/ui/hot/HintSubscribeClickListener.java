/*
 * Toggles the source's subscription through SubscribeHelper and shows the result on the hint's
 * subscribe button.
 */
package com.iflytek.readassistant.biz.explore.ui.hot;

import android.view.View;

import com.iflytek.readassistant.biz.subscribe.ui.subscribe.SubscribeHelper;
import com.iflytek.readassistant.route.model.entity.ArticleSourceInfo;

/**
 * 浮动条上的订阅按钮：订阅或取消订阅，按钮的选中状态随之改变
 */
final class HintSubscribeClickListener implements View.OnClickListener {
    private final SubscribeHintCallback callback;
    private final ArticleSourceInfo subscribeInfo;

    HintSubscribeClickListener(SubscribeHintCallback callback, ArticleSourceInfo subscribeInfo) {
        this.callback = callback;
        this.subscribeInfo = subscribeInfo;
    }

    @Override
    public void onClick(View v) {
        SubscribeHelper helper = SubscribeHelper.getInstance();
        if (helper.isSubscribed(subscribeInfo)) {
            helper.unsubscribe(subscribeInfo);
        } else {
            helper.subscribe(subscribeInfo);
        }
        // The selected state is read back from the helper after the change instead of being
        // inverted locally, so the button matches the helper even if the toggle did not take.
        callback.hintView.subscribeButton.setSelected(helper.isSubscribed(subscribeInfo));
    }
}
