/*
 * Plain RecyclerView holder that keeps a reference to the adapter that created it alongside the
 * item view.
 */
package com.iflytek.readassistant.dependency.base.ui.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class ItemViewHolder extends RecyclerView.ViewHolder {
    final MultiTypeAdapter adapter;

    ItemViewHolder(MultiTypeAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }
}
