/*
 * Bridges the guide adapter's item toggles to the guide view: every selection change, whatever the
 * item, just recomputes the finish button through SubscribeGuideView.updateFinishButton.
 */
package com.iflytek.readassistant.biz.subscribe.ui.subscribe;

import com.iflytek.readassistant.route.model.entity.ArticleSourceInfo;

/**
 * 引导页选中的订阅源变化后刷新完成按钮
 */
final class GuideItemListener implements SubscribeItemListener {
    private final SubscribeGuideView guideView;

    GuideItemListener(SubscribeGuideView guideView) {
        this.guideView = guideView;
    }

    @Override
    public void onItemSelectChanged(ArticleSourceInfo info) {
        SubscribeGuideView.updateFinishButton(guideView);
    }
}
