/*
 * Click listener that ViewRegistration puts on a registered view inside an adapter row. It reports
 * the row view, the row's current data item and the registered id.
 */
package com.iflytek.readassistant.dependency.base.ui.adapter;

import android.view.View;

import com.iflytek.ys.common.listener.OnItemViewClickListener;

/**
 * 条目中View的点击：以条目View（注册的View）和它当前绑定的数据项回调
 */
final class ItemViewClickDispatcher implements View.OnClickListener {
    final View itemView;
    final OnItemViewClickListener listener;
    final int clickId;

    ItemViewClickDispatcher(View itemView, OnItemViewClickListener listener, int clickId) {
        this.itemView = itemView;
        this.listener = listener;
        this.clickId = clickId;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void onClick(View v) {
        // The item is read from the row view's tag at click time, so a recycled row reports the
        // item it now shows. The clicked view v is not passed on.
        listener.onItemViewClick(itemView, itemView.getTag(ViewRegistration.TAG_ITEM), clickId);
    }
}
