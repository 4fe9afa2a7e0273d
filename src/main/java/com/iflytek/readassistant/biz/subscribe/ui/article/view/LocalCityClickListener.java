/*
 * A click on the local channel's city entry looks up the LocalChannelRouter service and starts its
 * city selection screen with the clicked view's context. If the service is not available, the
 * click does nothing.
 */
package com.iflytek.readassistant.biz.subscribe.ui.article.view;

import android.view.View;

import com.iflytek.readassistant.route.Router;
import com.iflytek.readassistant.route.channel.LocalChannelRouter;

/**
 * 点击本地频道的城市入口：打开城市选择页
 */
final class LocalCityClickListener implements View.OnClickListener {
    private final ArticleContentAdapter adapter;

    LocalCityClickListener(ArticleContentAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        LocalChannelRouter router = Router.getService(LocalChannelRouter.class);
        if (router != null) {
            router.startLocalChannelSelectActivity(v.getContext());
        }
    }
}
