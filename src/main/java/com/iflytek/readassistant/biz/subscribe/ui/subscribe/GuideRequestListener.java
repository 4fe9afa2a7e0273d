/*
 * Receives the recommended-source list for the guide page and decides what the view shows. A
 * non-empty page is rendered and the finish button refreshed. An empty page and a failed request
 * both become a tappable retry error.
 */
package com.iflytek.readassistant.biz.subscribe.ui.subscribe;

import com.iflytek.ys.core.util.log.Logger;

import java.util.List;

/**
 * 引导页推荐订阅源的加载结果：显示列表，或显示可点击重试的错误
 */
final class GuideRequestListener implements SubscribeRequestListener {
    private final SubscribeGuideView guideView;

    GuideRequestListener(SubscribeGuideView guideView) {
        this.guideView = guideView;
    }

    @Override
    public void onResult(List subscribeList, boolean hasMore) {
        Logger.d("SubscribeGuideView", "onResult()| size = " + subscribeList.size());
        // An empty recommendation list is handled like a failure, so the user gets the retry
        // prompt rather than a blank page.
        if (subscribeList.isEmpty()) {
            SubscribeGuideView.showError(guideView, "暂无推荐的公众号，点击重试", true);
            return;
        }
        SubscribeGuideView.showSubscribeList(guideView, subscribeList);
        SubscribeGuideView.updateFinishButton(guideView);
    }

    @Override
    public void onError(String errorCode, long requestId) {
        Logger.d("SubscribeGuideView", "onError()| errorCode = " + errorCode);
        SubscribeGuideView.showError(guideView, "加载失败，点击重试", true);
    }
}
