/*
 * Forwards the guide line's reverse request to the fragment's list adapter, which reverses the
 * displayed order. Before the adapter exists, the request is dropped.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.documentlist.ui.addarticle;

import com.iflytek.readassistant.biz.listenfavorite.ui.articledoc.view.GuideLineListener;

/**
 * 听单导航条的排序切换：列表倒过来显示
 */
final class DocumentGuideListener implements GuideLineListener {
    private final DocumentListFragment fragment;

    DocumentGuideListener(DocumentListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void reverseArticles() {
        if (fragment.adapter != null) {
            fragment.adapter.reverseList();
        }
    }
}
