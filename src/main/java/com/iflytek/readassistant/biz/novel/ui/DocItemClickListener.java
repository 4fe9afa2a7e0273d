/*
 * Turns a click anywhere on a scan result row into a click on that row's check box.
 */
package com.iflytek.readassistant.biz.novel.ui;

import android.view.View;

/**
 * 扫描结果中一行的点击：等同点击该行的选择框（已导入的行没有选择框，点击不做什么）
 */
final class DocItemClickListener implements View.OnClickListener {
    final LocalDocAdapter adapter;
    final LocalDocViewHolder holder;

    DocItemClickListener(LocalDocAdapter adapter, LocalDocViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // performClick runs the check box's own click handler, so the selection logic lives in one
        // place. A hidden or missing box means the click does nothing.
        if (holder.checkBox != null && holder.checkBox.getVisibility() == View.VISIBLE) {
            holder.checkBox.performClick();
        }
    }
}
