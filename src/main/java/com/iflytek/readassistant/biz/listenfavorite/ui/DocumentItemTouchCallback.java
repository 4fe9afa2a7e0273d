/*
 * Drives drag-to-reorder on the article manager page. A drag starts only when code calls
 * startDrag, since long-press drag is off. Each onMove swaps two rows in activity.documents and
 * tells the adapter. clearView runs when the drag ends and writes the final order once. The save
 * reuses the set of order numbers the rows already had and hands them out again by position. Only
 * items whose number changes are versioned, stored and announced.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import com.iflytek.readassistant.biz.listenfavorite.model.share.DocumentListController;
import com.iflytek.readassistant.biz.listenfavorite.ui.documentlist.DocumentSortSettings;
import com.iflytek.readassistant.biz.listenfavorite.ui.event.ItemsChangedEvent;
import com.iflytek.readassistant.dependency.eventbus.EventBusChannel;
import com.iflytek.readassistant.dependency.eventbus.EventBusHelper;
import com.iflytek.readassistant.route.common.entities.DocumentItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 文章批量管理页的拖动排序：上下拖动交换位置，松手后把新顺序写入存储。
 * 列表显示的文章沿用原来的序号集合，按新位置重新分配（正序时靠前的序号大），改了序号的文章版本加一
 */
final class DocumentItemTouchCallback extends ItemTouchHelper.Callback {
    private final DocumentItemManagerActivity activity;
    /**
     * Set by any accepted swap and reset in clearView. One drag therefore produces one save, and a
     * touch without movement produces none.
     */
    private boolean moved;

    DocumentItemTouchCallback(DocumentItemManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Rows drag up and down only; a swipe flag of 0 disables swipe.
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                          RecyclerView.ViewHolder target) {
        int from = viewHolder.getAdapterPosition();
        int to = target.getAdapterPosition();
        List<DocumentItem> documents = activity.documents;
        // A holder that is no longer bound reports a negative adapter position. Refusing the move
        // keeps the list and the adapter in step.
        if (from < 0 || to < 0 || from >= documents.size() || to >= documents.size()) {
            return false;
        }
        Collections.swap(documents, from, to);
        activity.adapter.notifyItemMoved(from, to);
        moved = true;
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        if (moved) {
            moved = false;
            saveOrder();
        }
    }

    private void saveOrder() {
        List<DocumentItem> documents = activity.documents;
        List<Integer> orders = new ArrayList<>();
        for (DocumentItem item : documents) {
            orders.add(item.getOrder());
        }
        // 正序显示时靠前的序号大；倒序显示时靠前的序号小
        Collections.sort(orders, Collections.<Integer>reverseOrder());
        if (DocumentSortSettings.isDocumentSortEnabled()) {
            Collections.reverse(orders);
        }
        DocumentListController controller = DocumentListController.getInstance();
        boolean changed = false;
        // Rows and sorted orders pair up by index. A row whose number already matches is not
        // versioned, not stored and does not count as a change.
        for (int i = 0; i < documents.size(); i++) {
            DocumentItem item = documents.get(i);
            int order = orders.get(i);
            if (item.getOrder() != order) {
                item.setOrder(order);
                item.setVersion(item.getVersion() + 1);
                controller.storeItem(item);
                changed = true;
            }
        }
        // 听单列表按新顺序刷新
        if (changed) {
            EventBusHelper.getBus(EventBusChannel.DOCUMENT_LIST).post(new ItemsChangedEvent());
        }
    }
}
