/*
 * Scrolls fragment.pathScrollView to its right end; nothing happens while the view is null.
 */
package com.iflytek.readassistant.biz.novel.ui;

import android.view.View;

/**
 * 路径栏滚到最右，显示最新的一级
 */
final class PathScrollRunnable implements Runnable {
    final ExplorerFragment fragment;

    PathScrollRunnable(ExplorerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.pathScrollView != null) {
            fragment.pathScrollView.fullScroll(View.FOCUS_RIGHT);
        }
    }
}
