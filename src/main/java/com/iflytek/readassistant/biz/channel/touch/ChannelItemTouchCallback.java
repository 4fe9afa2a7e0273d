/*
 * Handles drag reordering in the channel edit grid through ItemTouchHelper. Only rows that
 * ChannelEditAdapter reports as movable can be picked up or dropped onto, and swiping does
 * nothing. Item views that implement ChannelItemStateListener get the drag state, and the adapter
 * is told when a drag ends.
 */
package com.iflytek.readassistant.biz.channel.touch;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import com.iflytek.readassistant.biz.channel.ui.ChannelEditAdapter;

/**
 * 我的频道的拖动排序：只有可移动的频道（不是固定频道）能拖动，也只能与可移动的频道交换位置
 */
public final class ChannelItemTouchCallback extends ItemTouchHelper.Callback {

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        ChannelEditAdapter adapter = getAdapter(recyclerView);
        // No flags means that a fixed channel, or any row under another adapter type, can't be
        // dragged.
        if (adapter == null || !adapter.isMovable(viewHolder.getAdapterPosition())) {
            return makeMovementFlags(0, 0);
        }
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                          RecyclerView.ViewHolder target) {
        ChannelEditAdapter adapter = getAdapter(recyclerView);
        int from = viewHolder.getAdapterPosition();
        int to = target.getAdapterPosition();
        // Only the target is checked, because the dragged row already passed getMovementFlags.
        // Returning false leaves the item in place.
        if (adapter == null || !adapter.isMovable(to)) {
            return false;
        }
        // Returning true tells ItemTouchHelper the adapter moved the item, so dragging continues
        // from the new position.
        adapter.moveChannel(from, to);
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // 不支持滑动删除
    }

    /**
     * 长按由适配器处理（长按进入编辑状态并开始拖动）
     */
    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        // ItemTouchHelper passes a null holder when the state goes back to idle, so the end of a
        // drag arrives through clearView.
        if (viewHolder != null && viewHolder.itemView instanceof ChannelItemStateListener) {
            ((ChannelItemStateListener) viewHolder.itemView).onItemState(actionState);
        }
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        if (viewHolder.itemView instanceof ChannelItemStateListener) {
            ((ChannelItemStateListener) viewHolder.itemView).onItemReset();
        }
        ChannelEditAdapter adapter = getAdapter(recyclerView);
        if (adapter != null) {
            // clearView runs once the drop animation has finished, so the adapter hears about it
            // after the view has been reset.
            adapter.onDragFinished(viewHolder.itemView);
        }
    }

    private static ChannelEditAdapter getAdapter(RecyclerView recyclerView) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        return adapter instanceof ChannelEditAdapter ? (ChannelEditAdapter) adapter : null;
    }
}
