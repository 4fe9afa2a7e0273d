/*
 * Opens a clicked column by building its URL with ProtocolHelper and passing it to the routed
 * UriHandler service.
 */
package com.iflytek.readassistant.biz.column.ui;

import com.iflytek.readassistant.biz.actionprotocol.dispatch.ProtocolHelper;
import com.iflytek.readassistant.route.Router;
import com.iflytek.readassistant.route.handler.UriHandler;
import com.iflytek.readassistant.route.model.entity.ColumnInfo;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.toast.ToastHelper;

/**
 * 栏目入口的点击：按栏目类型生成跳转协议（排行、往期、随时听），交给协议处理打开栏目页
 */
final class ColumnEntryItemListener implements ColumnEntryListener {

    final ColumnEntryView entryView;

    ColumnEntryItemListener(ColumnEntryView entryView) {
        this.entryView = entryView;
    }

    @Override
    public void onColumnClick(ColumnInfo columnInfo) {
        String url = ProtocolHelper.generateColumnUrl(columnInfo, "home", "column_entry");
        Logger.debug("ColumnEntryView", "onColumnClick()| url = " + url);
        UriHandler handler = Router.getService(UriHandler.class);
        // One toast covers three failures: no URL for the column, no handler service, or the
        // handler refusing the URL; the order keeps handleUri from being called on null.
        if (url == null || handler == null || !handler.handleUri(url)) {
            ToastHelper.show(entryView.getContext(), "暂不支持该栏目");
        }
    }
}
