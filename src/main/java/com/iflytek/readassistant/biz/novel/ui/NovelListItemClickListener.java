/*
 * Handles taps on the rows of the local file browser, using the `entries` map list, path stack,
 * list view and path-bar container of the owning ExplorerFragment. A folder row descends into that
 * folder, a back row returns to the parent folder, and any other row forwards the tap to its
 * visible check box.
 */
package com.iflytek.readassistant.biz.novel.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.iflytek.readassistant.listenreader.R;

import java.util.Map;

/**
 * 本地文件列表Item点击事件监听类
 */
final class NovelListItemClickListener implements AdapterView.OnItemClickListener {
    final ExplorerFragment owner;

    NovelListItemClickListener(ExplorerFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row kind comes from the "img" value of its entry map. The fragment's first visible
        // position is pushed before navigating, so the scroll offset of the folder being left is
        // kept on pathStack.
        if (((Integer) ((Map) this.owner.entries.get(position)).get("img")).intValue() == ExplorerFragment.folderIcon) {
            this.owner.allowParentNavigation = false;
            int firstVisiblePosition = this.owner.listView.getFirstVisiblePosition();
            this.owner.pathStack.push(firstVisiblePosition);
            this.owner.navigateTo((String) ((Map) this.owner.entries.get(position)).get("path"));
            this.owner.addPathView(this.owner.currentPath);
        } else if (((Integer) ((Map) this.owner.entries.get(position)).get("img")).intValue() == ExplorerFragment.backIcon) {
            this.owner.allowParentNavigation = true;
            // Unlike the folder branch, nothing is pushed here, and the view is asked to restore
            // position 0.
            this.owner.navigateTo((String) ((Map) this.owner.entries.get(position)).get("path"));
            this.owner.restorePosition(0);
            // Truncating to one less than the current child count drops the last path-bar view,
            // which matches the step up one level.
            this.owner.truncatePathViews(this.owner.pathContainer.getChildCount() - 1);
        } else if (view != null) {
            ImageView checkBox = (ImageView) view.findViewById(R.id.doc_check_box);
            // Zero is View.VISIBLE, so hidden check boxes ignore row taps.
            if (checkBox != null && checkBox.getVisibility() == 0) {
                checkBox.performClick();
            }
        }
    }
}
