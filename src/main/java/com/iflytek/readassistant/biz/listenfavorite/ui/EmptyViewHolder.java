/*
 * Plain RecyclerView holder for a row that needs no data binding, such as a placeholder or guide
 * row.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 不绑定数据的列表项（占位、引导）
 */
final class EmptyViewHolder extends RecyclerView.ViewHolder {

    EmptyViewHolder(View itemView) {
        super(itemView);
    }
}
