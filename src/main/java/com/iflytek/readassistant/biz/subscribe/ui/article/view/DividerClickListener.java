/*
 * A click on the update divider calls the adapter's content source onRefresh with false; without a
 * content source the click does nothing.
 */
package com.iflytek.readassistant.biz.subscribe.ui.article.view;

import android.view.View;

/**
 * 点击“上次看到这里”分隔线：回到顶部刷新列表
 */
final class DividerClickListener implements View.OnClickListener {
    private final ArticleContentAdapter adapter;

    DividerClickListener(ArticleContentAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (adapter.contentSource != null) {
            adapter.contentSource.onRefresh(false);
        }
    }
}
