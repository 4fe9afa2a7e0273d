/*
 * Toggles a scan result's checked flag, mirrors it in the clicked view's selected state, and moves
 * the fragment's selectedCount to match before refreshing the button text.
 */
package com.iflytek.readassistant.biz.novel.ui;

import android.view.View;

/**
 * 扫描结果中选择框的点击：切换该文档的选中状态并更新“开始朗读(n)”
 */
final class DocCheckClickListener implements View.OnClickListener {
    final LocalDocAdapter adapter;
    final LocalDocItem item;

    DocCheckClickListener(LocalDocAdapter adapter, LocalDocItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // Items already on the shelf cannot be chosen, so they are never counted.
        if (item.added) {
            return;
        }
        item.checked = !item.checked;
        v.setSelected(item.checked);
        // The count moves by exactly one per toggle, so it matches the checked items only while
        // every change goes through this listener.
        adapter.fragment.selectedCount += item.checked ? 1 : -1;
        adapter.fragment.updateButtonText();
    }
}
