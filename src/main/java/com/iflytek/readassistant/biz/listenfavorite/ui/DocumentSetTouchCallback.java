/*
 * ItemTouchHelper callback for the category manager page that turns off both drag and swipe. With
 * zero movement flags in both directions the helper never starts either gesture. onMove therefore
 * reports no move and onSwiped has nothing to do.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

/**
 * 听单管理页的触摸回调：听单按创建时间排列，不能拖动或滑动
 */
final class DocumentSetTouchCallback extends ItemTouchHelper.Callback {
    private final DocumentSetManagerActivity activity;

    DocumentSetTouchCallback(DocumentSetManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        return makeMovementFlags(0, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                          RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }
}
