package com.iflytek.readassistant.dependency.base.ui.adapter;

import android.view.View;

import com.iflytek.ys.common.listener.OnItemViewLongClickListener;

/**
 * 条目长按：带上条目当前绑定的数据项回调
 */
final class ItemViewLongClickDispatcher implements View.OnLongClickListener {
    final OnItemViewLongClickListener listener;

    ItemViewLongClickDispatcher(OnItemViewLongClickListener listener) {
        this.listener = listener;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final boolean onLongClick(View v) {
        return listener.onItemViewLongClick(v.getTag(ViewRegistration.TAG_ITEM), v.getId());
    }
}
