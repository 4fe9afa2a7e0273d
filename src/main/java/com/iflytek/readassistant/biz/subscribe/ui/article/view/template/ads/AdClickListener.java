/*
 * Click handler for ad rows. It passes the row, the clicked view's id, the row's article and the
 * ad info captured at creation to the row's holderCallback, read at click time. With no callback
 * set, the click is ignored.
 */
package com.iflytek.readassistant.biz.subscribe.ui.article.view.template.ads;

import android.view.View;

import com.iflytek.readassistant.route.common.entities.ArticleAdInfo;

/**
 * 广告条目的点击，交给条目的holderCallback，附加数据为广告信息
 */
final class AdClickListener implements View.OnClickListener {
    private final CommonAdsView adsView;
    private final ArticleAdInfo adInfo;

    AdClickListener(CommonAdsView adsView, ArticleAdInfo adInfo) {
        this.adsView = adsView;
        this.adInfo = adInfo;
    }

    @Override
    public void onClick(View v) {
        if (adsView.holderCallback != null) {
            adsView.holderCallback.onComponentClicked(adsView, v.getId(), adsView.article, adInfo);
        }
    }
}
