/*
 * Long-click listener that ViewRegistration puts on a row view and on its click targets. It
 * reports the row's current data item and the id registered for that view.
 */
package com.iflytek.readassistant.dependency.base.ui.adapter;

import android.view.View;

import com.iflytek.ys.common.listener.OnItemViewLongClickListener;

/**
 * 条目长按：带上条目View当前绑定的数据项和被长按的View的id回调
 */
final class ItemViewLongClickDispatcher implements View.OnLongClickListener {
    final View itemView;
    final OnItemViewLongClickListener listener;
    final int longClickId;

    ItemViewLongClickDispatcher(View itemView, OnItemViewLongClickListener listener, int longClickId) {
        this.itemView = itemView;
        this.listener = listener;
        this.longClickId = longClickId;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final boolean onLongClick(View v) {
        // The listener's return value decides whether the long press is consumed. When it is true,
        // no click follows.
        return listener.onItemViewLongClick(itemView.getTag(ViewRegistration.TAG_ITEM), longClickId);
    }
}
