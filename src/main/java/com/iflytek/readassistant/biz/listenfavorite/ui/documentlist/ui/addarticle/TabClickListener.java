/*
 * One listener per document tab, holding its index. A click sets the fragment's pager to that page
 * and is ignored while the pager is null.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.documentlist.ui.addarticle;

import android.view.View;

/**
 * 文档标签栏的标签点击：切换到对应页
 */
final class TabClickListener implements View.OnClickListener {
    private final DocumentTabAdapter adapter;
    private final int index;

    TabClickListener(DocumentTabAdapter adapter, int index) {
        this.adapter = adapter;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        if (adapter.fragment.viewPager != null) {
            adapter.fragment.viewPager.setCurrentItem(index);
        }
    }
}
