/*
 * Lets the shelf adapter see the grid held inside fragment.gridView through ListViewProxy, so it
 * can walk the visible children. Every method tolerates a missing grid by returning an empty
 * answer.
 */
package com.iflytek.readassistant.biz.novel.ui;

import android.view.View;
import android.widget.AbsListView;

import com.iflytek.ys.common.listframe.view.ListViewProxy;

/**
 * 书架网格的可见范围，供适配器刷新可见项的播放状态
 */
final class FileDocAdapterCallback implements ListViewProxy {
    final FileDocListFragment fragment;

    FileDocAdapterCallback(FileDocListFragment fragment) {
        this.fragment = fragment;
    }

    private AbsListView grid() {
        return fragment.gridView == null ? null : fragment.gridView.getGridView();
    }

    @Override
    public int getFirstVisiblePosition() {
        AbsListView grid = grid();
        // With no grid, first 0 and last -1 form an empty range, so a loop from first to last runs
        // zero times.
        return grid == null ? 0 : grid.getFirstVisiblePosition();
    }

    @Override
    public int getLastVisiblePosition() {
        AbsListView grid = grid();
        return grid == null ? -1 : grid.getLastVisiblePosition();
    }

    @Override
    public View getChildAt(int index) {
        AbsListView grid = grid();
        return grid == null ? null : grid.getChildAt(index);
    }
}
