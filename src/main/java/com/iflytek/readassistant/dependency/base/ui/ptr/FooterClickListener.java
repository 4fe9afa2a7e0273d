/*
 * Forwards a click on the list footer to startLoadMore of the CommonListView given at
 * construction; it keeps no other state.
 */
package com.iflytek.readassistant.dependency.base.ui.ptr;

import android.view.View;

/**
 * 点击列表底部加载更多
 */
final class FooterClickListener implements View.OnClickListener {
    final CommonListView listView;

    FooterClickListener(CommonListView listView) {
        this.listView = listView;
    }

    @Override
    public final void onClick(View v) {
        listView.startLoadMore();
    }
}
