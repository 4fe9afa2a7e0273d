/*
 * Click handler bound to one push-history row: it records operation event FT13002, then opens that
 * row's article in the browser detail page with an unknown source type and the show-with-action
 * flag.
 */
package com.iflytek.readassistant.biz.push.ui;

import android.view.View;

import com.iflytek.readassistant.biz.ActivityLauncher;
import com.iflytek.readassistant.biz.data.model.PushHistoryInfo;
import com.iflytek.readassistant.biz.detailpage.ui.BrowserData;
import com.iflytek.readassistant.biz.detailpage.ui.DetailPageFlag;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.route.common.entities.ArticleSourceType;
import com.iflytek.ys.common.listframe.item.ListItem;

/**
 * 推送历史列表项的点击：打开推送文章的详情页
 */
final class PushHistoryItemClickListener implements View.OnClickListener {
    final PushHistoryAdapter adapter;
    final ListItem<PushHistoryInfo> listItem;

    PushHistoryItemClickListener(PushHistoryAdapter adapter, ListItem<PushHistoryInfo> listItem) {
        this.adapter = adapter;
        this.listItem = listItem;
    }

    @Override
    public final void onClick(View view) {
        DataStatisticsHelper.recordOpEvent("FT13002");
        // The article comes from the row captured at construction, so each listener always opens
        // its own item.
        ActivityLauncher.startBrowser(view.getContext(), BrowserData.create(listItem.data.getArticleInfo(),
                ArticleSourceType.unknown, DetailPageFlag.FLAG_SHOW_WITH_ACTION));
    }
}
