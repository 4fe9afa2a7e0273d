/*
 * Forwards a tap on a day-listen row to the row's listener. Both the listener and the package are
 * read from the view at click time, so a rebound row reports its new package, and nothing happens
 * until both are set.
 */
package com.iflytek.readassistant.biz.column.ui.daylisten;

import android.view.View;

/**
 * 内容包条目的点击：交给条目的监听者
 */
final class DayListenClickListener implements View.OnClickListener {

    final DayListenView itemView;

    DayListenClickListener(DayListenView itemView) {
        this.itemView = itemView;
    }

    @Override
    public void onClick(View v) {
        if (itemView.listener != null && itemView.article != null) {
            itemView.listener.onItemClick(itemView.article);
        }
    }
}
