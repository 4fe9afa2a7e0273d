/*
 * Handles a tap on one banner page by passing the banner's action URL to the UriHandler supplied
 * by the Router. The holder is used only for its tag in the log line.
 */
package com.iflytek.readassistant.biz.banner.ui;

import android.view.View;

import com.iflytek.readassistant.route.Router;
import com.iflytek.readassistant.route.common.entities.ActionInfo;
import com.iflytek.readassistant.route.handler.UriHandler;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 点击横幅的一页：交给应用内协议处理它的动作地址
 */
final class ColumnBannerClickListener implements View.OnClickListener {
    private final ColumnBannerViewHolder holder;
    private final ColumnBannerItem item;

    ColumnBannerClickListener(ColumnBannerViewHolder holder, ColumnBannerItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // Any missing link in item, banner info or action info gives a null URL instead of an
        // exception.
        ActionInfo action = item == null || item.bannerInfo == null ? null : item.bannerInfo.getActionInfo();
        String actionUrl = action == null ? null : action.getActionUrl();
        Logger.debug("ColumnBannerView", "onClick()| channel = " + holder.tag + " action = " + actionUrl);
        // A page without an action URL ignores the click.
        if (StringUtils.isEmpty(actionUrl)) {
            return;
        }
        UriHandler handler = Router.getService(UriHandler.class);
        // When the Router supplies no UriHandler, the click is dropped.
        if (handler != null) {
            handler.handleUri(actionUrl);
        }
    }
}
