/*
 * Toggles the isChecked value in the explorer's entry map at this position. It mirrors the value
 * in the clicked view, adjusts selectedCount by one, and then updates the add button.
 */
package com.iflytek.readassistant.biz.novel.ui;

import android.view.View;

import java.util.Map;

/**
 * 文件浏览列表中选择框的点击：切换该文件的选中状态并更新“开始朗读(n)”
 */
final class ExplorerCheckClickListener implements View.OnClickListener {
    final ExplorerAdapter adapter;
    final int position;

    ExplorerCheckClickListener(ExplorerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        ExplorerFragment explorer = adapter.explorer;
        // The entry list can shrink after the row was bound, so a position past the end is
        // ignored.
        if (position >= explorer.entries.size()) {
            return;
        }
        Map<String, Object> entry = explorer.entries.get(position);
        // Each entry must hold a Boolean under "isChecked"; the cast and the negation both need it
        // to be present.
        boolean checked = !(Boolean) entry.get("isChecked");
        entry.put("isChecked", checked);
        v.setSelected(checked);
        explorer.selectedCount += checked ? 1 : -1;
        explorer.updateAddButton();
    }
}
