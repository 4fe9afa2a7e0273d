/*
 * Click handler for the controls inside one row. Clicks in an ad view go to the adapter's ad
 * handling. Every other click goes to the adapter's onComponentClicked, with the article info
 * taken from extra.
 */
package com.iflytek.readassistant.biz.subscribe.ui.article.view;

import android.view.View;

import com.iflytek.readassistant.biz.subscribe.ui.article.view.template.ads.CommonAdsView;
import com.iflytek.readassistant.route.common.entities.ArticleAdInfo;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.readassistant.route.common.entities.ArticleItem;
import com.iflytek.ys.common.ui.listener.OnComponentClickListener;

/**
 * 列表中第position个条目里控件的点击：广告交给适配器的广告处理，文章条目交给适配器按控件处理
 */
final class ArticleHolderCallback implements OnComponentClickListener<ArticleItem> {
    private final ArticleContentAdapter<?> adapter;
    private final int position;

    ArticleHolderCallback(ArticleContentAdapter<?> adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onComponentClicked(View view, int viewId, ArticleItem data, Object extra) {
        if (view instanceof CommonAdsView) {
            // An ad view click without an ArticleAdInfo in extra is dropped and never reaches the
            // article path.
            if (extra instanceof ArticleAdInfo) {
                adapter.handleAdsInfoClicked((ArticleAdInfo) extra);
            }
            return;
        }
        // An extra of any other type is passed on as null.
        adapter.onComponentClicked(view, viewId, data, extra instanceof ArticleInfo ? (ArticleInfo) extra : null);
    }
}
