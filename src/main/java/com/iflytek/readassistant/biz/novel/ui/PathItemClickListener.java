/*
 * Handles a click on a path bar segment. It navigates to that directory, restores the list
 * position saved for it, and cuts the bar back to this level.
 */
package com.iflytek.readassistant.biz.novel.ui;

import android.view.View;

/**
 * 路径栏中一级目录的点击：回到该目录，去掉其后的各级，并恢复该目录的列表位置
 */
final class PathItemClickListener implements View.OnClickListener {
    final ExplorerFragment fragment;
    final String path;
    /**
     * 该级及之前的级数，点击后路径栏保留这么多级
     */
    final int level;

    PathItemClickListener(ExplorerFragment fragment, String path, int level) {
        this.fragment = fragment;
        this.path = path;
        this.level = level;
    }

    @Override
    public void onClick(View v) {
        // Counts the segments after this one. Five children at level 2 give 3, so the saved
        // position with index 2 is restored.
        int levels = fragment.pathContainer.getChildCount() - level;
        fragment.allowParentNavigation = false;
        fragment.navigateTo(path);
        // Clicking the last segment leaves levels at 0, so no position is restored.
        if (levels > 0) {
            fragment.restorePosition(levels - 1);
        }
        // Truncation comes last, after navigation and restore have used the child count.
        fragment.truncatePathViews(level);
    }
}
