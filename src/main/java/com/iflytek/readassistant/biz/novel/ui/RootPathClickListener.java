/*
 * Returns the explorer to storageRoot, restores the list position saved for it, and clears every
 * path segment.
 */
package com.iflytek.readassistant.biz.novel.ui;

import android.view.View;

/**
 * 路径栏的“存储盘”：回到外部存储根目录
 */
final class RootPathClickListener implements View.OnClickListener {
    final ExplorerFragment fragment;

    RootPathClickListener(ExplorerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Every segment lies below the root, so all of them count: three segments restore the
        // saved position with index 2.
        int levels = fragment.pathContainer.getChildCount();
        fragment.allowParentNavigation = false;
        fragment.navigateTo(fragment.storageRoot);
        if (levels > 0) {
            fragment.restorePosition(levels - 1);
        }
        // Level 0 keeps no segments, which leaves the bar showing only the root.
        fragment.truncatePathViews(0);
    }
}
