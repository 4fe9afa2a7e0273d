/*
 * Click handler bound to one guide row, holding the adapter, holder and item it was created for.
 */
package com.iflytek.readassistant.biz.subscribe.ui.subscribe;

import android.view.View;

import com.iflytek.readassistant.route.model.entity.ArticleSourceInfo;

/**
 * 点选引导页的一个订阅源：切换它的选中状态（isSubscribed），再通知引导页
 */
final class SubscribeItemClickListener implements View.OnClickListener {
    private final SubscribeGuideAdapter adapter;
    private final SubscribeGuideViewHolder holder;
    private final ArticleSourceInfo item;

    SubscribeItemClickListener(SubscribeGuideAdapter adapter, SubscribeGuideViewHolder holder, ArticleSourceInfo item) {
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // The state changes before the listener is called, so GuideItemListener sees the new
        // selection. For example, an unselected item becomes isSubscribed true and its row becomes
        // selected.
        item.setSubscribed(!item.isSubscribed());
        holder.rootView.setSelected(item.isSubscribed());
        // actionListener may be unset; in that case the toggle still updates the row.
        if (adapter.actionListener != null) {
            adapter.actionListener.onItemSelectChanged(item);
        }
    }
}
