/*
 * Shows the operation menu for a file-document row when its root view is long-pressed and returns
 * true to consume the press. Long presses on any other id return false, so they are not consumed.
 */
package com.iflytek.readassistant.biz.novel.ui;

import com.iflytek.readassistant.listenreader.R;
import com.iflytek.readassistant.route.common.entities.ContentSource;
import com.iflytek.ys.common.listener.OnItemViewLongClickListener;
import com.iflytek.ys.common.listframe.item.ListItem;

/**
 * 文件文档item长点击
 *
 */
final class FileDocLongClickListener implements OnItemViewLongClickListener {
    final FileDocAdapter adapter;

    FileDocLongClickListener(FileDocAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final boolean onItemViewLongClick(Object item, int longClickId) {
        ListItem listItem = (ListItem) item;
        boolean handled;
        switch (longClickId) {
            case R.id.ra_view_file_item_root:
                adapter.showOperateMenu((ContentSource) listItem.data);
                // Returning true marks the long press as handled.
                handled = true;
                break;
            default:
                handled = false;
                break;
        }
        return handled;
    }
}
