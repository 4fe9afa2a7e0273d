/*
 * Passes a click on the refresh button to the adapter's action listener. The listener receives the
 * clicked view, the item at the position captured at bind time, and the view's id as the action
 * id.
 */
package com.iflytek.readassistant.biz.novel.ui.novelmall.adapter;

import android.view.View;

import com.iflytek.readassistant.biz.novel.ui.novelmall.view.ListTitleHintView;

/**
 * “换一换”：把点击交给列表的操作监听者（操作id为被点的按钮id）
 */
final class HotRefreshClickListener implements View.OnClickListener {

    final NovelMallAdapter adapter;
    final int position;
    final ListTitleHintView hintView;

    HotRefreshClickListener(NovelMallAdapter adapter, int position, ListTitleHintView hintView) {
        this.adapter = adapter;
        this.position = position;
        this.hintView = hintView;
    }

    @Override
    public void onClick(View v) {
        // With no listener set, the click is ignored.
        if (adapter.listener != null) {
            adapter.listener.onActionClick(v, adapter.getItem(position), v.getId());
        }
    }
}
