/*
 * Backs the list of local documents in delete mode, where tapping a row toggles its checked flag.
 * Each row is a FileDeleteItemView bound to a FileDeleteInfo. Clicks on the row root go to
 * FileDeleteClickListener, which flips the flag and notifies the selectionListener stored here.
 * getSelectedItems then collects the ContentSource of every checked row in list order.
 */
package com.iflytek.readassistant.biz.novel.ui;

import android.content.Context;
import android.view.View;

import com.iflytek.readassistant.biz.novel.entities.FileDeleteInfo;
import com.iflytek.readassistant.biz.novel.ui.view.FileDeleteItemView;
import com.iflytek.readassistant.dependency.base.ui.adapter.MultiTypeAdapter;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.readassistant.route.common.entities.ContentSource;
import com.iflytek.ys.common.listener.OnItemViewClickListener;
import com.iflytek.ys.core.util.log.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 删除模式下的本地文件列表Adapter
 */
public final class FileDeleteAdapter extends MultiTypeAdapter {
    // 选中状态变化回调
    SelectionChangeListener selectionListener;

    /**
     * Registered in the constructor for the row root id only.
     */
    private OnItemViewClickListener<FileDeleteInfo> clickListener =
            new FileDeleteClickListener(this);

    public FileDeleteAdapter(Context context) {
        super(context);

        registerView(FileDeleteItemView.class)
                .setViewClickListener(R.id.ra_view_file_item_root, clickListener);
    }

    @Override
    protected final long getDataItemId(Object item) {
        return itemIdOf((FileDeleteInfo) item);
    }

    /**
     * The stable id is the hash of the document id, so documents whose ids share a hashCode also
     * share an item id. Any exception, such as a missing document or id, yields -1.
     */
    private static long itemIdOf(FileDeleteInfo item) {
        Logger.d("FileDocItemDeleteAdapter", "getItemId()");
        long id = -1;
        try {
            id = item.getDocumentInfo().getId().hashCode();
        } catch (Exception e) {
            // do nothing
        }
        return id;
    }

    @Override
    protected final void bindView(View view, Object item, int itemType, int position) {
        FileDeleteItemView itemView = (FileDeleteItemView) view;
        FileDeleteInfo deleteInfo =
                (FileDeleteInfo) item;
        Logger.d("FileDocItemDeleteAdapter", "onBindView()");
        itemView.bindData(deleteInfo);
    }

    /**
     * Called after each toggle. A null listener turns notification off.
     */
    public final void setSelectionListener(SelectionChangeListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    /**
     * Walks every data item, not only the visible rows. Returns an empty list when nothing is
     * checked.
     */
    public final List<ContentSource> getSelectedItems() {
        List<ContentSource> contentSources = new ArrayList<ContentSource>();
        for (int i = 0; i < getDataCount(); i++) {
            FileDeleteInfo deleteInfo =
                    (FileDeleteInfo) getDataItem(i);
            if (deleteInfo.isChecked()) {
                contentSources.add(deleteInfo.getDocumentInfo());
            }
        }

        return contentSources;
    }
}
