/*
 * Handles taps on a delete-mode row's root view by toggling the row's checked state and rebinding
 * the clicked view so the change shows at once. It then notifies the adapter's selection listener
 * if one is set. Other click ids are ignored.
 */
package com.iflytek.readassistant.biz.novel.ui;

import android.view.View;

import com.iflytek.readassistant.biz.novel.entities.FileDeleteInfo;
import com.iflytek.readassistant.biz.novel.ui.view.FileDeleteItemView;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.ys.common.listener.OnItemViewClickListener;

/**
 * 删除模式下的本地文件列表Item事件处理
 */
final class FileDeleteClickListener implements OnItemViewClickListener {
    final FileDeleteAdapter adapter;

    FileDeleteClickListener(FileDeleteAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onItemViewClick(View view, Object item, int clickId) {
        FileDeleteInfo deleteInfo =
                (FileDeleteInfo) item;
        switch (clickId) {
            case R.id.ra_view_file_item_root:
                // The flag is kept on the data item rather than the view, so a recycled row that
                // is bound to this item shows the same state.
                deleteInfo.setChecked(!deleteInfo.isChecked());
                ((FileDeleteItemView) view).bindData(deleteInfo);
                if (adapter.selectionListener != null) {
                    adapter.selectionListener.onSelectionChanged();
                }
                break;
            default:
                break;
        }
    }
}
