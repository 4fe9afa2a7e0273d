/*
 * Click handler for a row on the category manager page. It opens a rename dialog for that row's
 * DocumentSet, using the adapter's activity as the context. The callback is a
 * CategoryDocumentCallback built from this listener and the set's id.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui;

import android.view.View;

import com.iflytek.readassistant.biz.data.entities.DocumentSet;

/**
 * 听单管理页条目上的改名（铅笔）按钮：打开改名对话框
 */
final class DocumentSetDeleteListener implements View.OnClickListener {
    private final DocumentSetAdapter adapter;
    private final DocumentSet documentSet;

    DocumentSetDeleteListener(DocumentSetAdapter adapter, DocumentSet documentSet) {
        this.adapter = adapter;
        this.documentSet = documentSet;
    }

    @Override
    public void onClick(View v) {
        new DocumentSetRenameDialog(adapter.activity, documentSet,
                new CategoryDocumentCallback(this, documentSet.getId())).show();
    }
}
