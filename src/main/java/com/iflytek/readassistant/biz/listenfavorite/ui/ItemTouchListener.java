/*
 * Touch handler on a row's drag handle. It starts a drag through the activity's ItemTouchHelper as
 * soon as the finger goes down. This is the only way a drag begins, because long-press drag is
 * off.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

/**
 * 按下拖动标识时开始拖动排序
 */
final class ItemTouchListener implements View.OnTouchListener {
    private final DocumentItemAdapter adapter;
    private final RecyclerView.ViewHolder viewHolder;

    ItemTouchListener(DocumentItemAdapter adapter, RecyclerView.ViewHolder viewHolder) {
        this.adapter = adapter;
        this.viewHolder = viewHolder;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            adapter.activity.touchHelper.startDrag(viewHolder);
            // Consuming the down event stops the row from also handling it as a click; all other
            // events fall through.
            return true;
        }
        return false;
    }
}
