/*
 * Builds one DocumentTitleItemView per row and makes itself each row's choose listener; a choice
 * sets the current category through DocumentCategoryManager, then asks the DismissCallback to
 * close the popup.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.title;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.iflytek.readassistant.biz.listenfavorite.ui.documentlist.DocumentCategoryManager;
import com.iflytek.ys.common.adapter.BaseListAdapter;
import com.iflytek.ys.common.listframe.item.ListItem;

/**
 * 听单选择弹窗的列表：点选一个听单后把它设为当前听单并关闭弹窗
 */
final class CategoryAdapter extends BaseListAdapter<Object, DocumentTitleItem> implements OnChooseListener {
    /**
     * Optional; when unset, choosing still changes the category but the popup stays open.
     */
    private DismissCallback callback;

    CategoryAdapter(Context context) {
        super(context);
    }

    void setCallback(DismissCallback callback) {
        this.callback = callback;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses convertView only when it is already a DocumentTitleItemView; otherwise a fresh
        // row view is created.
        DocumentTitleItemView itemView = convertView instanceof DocumentTitleItemView
                ? (DocumentTitleItemView) convertView : new DocumentTitleItemView(context);
        // The cast assumes every stored entry is a ListItem wrapping a DocumentTitleItem; any
        // other entry type fails here.
        @SuppressWarnings("unchecked")
        ListItem<DocumentTitleItem> item = (ListItem<DocumentTitleItem>) getItem(position);
        itemView.bindItem(item.data);
        itemView.setOnChooseListener(this);
        return itemView;
    }

    @Override
    public void onChoose(DocumentTitleItem item) {
        DocumentCategoryManager.getInstance().setCategory(item.getCategoryId());
        if (callback != null) {
            callback.dismissPopup();
        }
    }
}
