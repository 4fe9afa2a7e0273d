/*
 * A click on the theme info header scrolls its list back to the first row. This works only when
 * the clicked view's direct parent is a ListView; otherwise nothing happens.
 */
package com.iflytek.readassistant.biz.subscribe.ui.article.view;

import android.view.View;
import android.widget.ListView;

/**
 * 点击主题详情列表顶部的主题信息：列表回到顶部
 */
final class ThemeInfoClickListener implements View.OnClickListener {
    private final ArticleContentAdapter adapter;

    ThemeInfoClickListener(ArticleContentAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (v.getParent() instanceof ListView) {
            ((ListView) v.getParent()).setSelection(0);
        }
    }
}
