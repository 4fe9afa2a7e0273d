/*
 * Supplies StickyHeaderDecoration with a header id for each row and with the header views it
 * creates and binds.
 */
package com.iflytek.readassistant.biz.channel.local.header;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * 列表的分组标题：相邻且标题id相同的行属于同一组，组的第一行上方显示标题，标题在列表顶部时停留
 */
public interface StickyHeaderAdapter<VH extends RecyclerView.ViewHolder> {

    /**
     * 该位置的行所在组的标题id
     */
    long getHeaderId(int position);

    /**
     * Called once for each distinct header id; the decoration keeps and reuses the holder.
     */
    VH onCreateHeaderViewHolder(ViewGroup parent);

    void onBindHeaderViewHolder(VH holder, int position);
}
