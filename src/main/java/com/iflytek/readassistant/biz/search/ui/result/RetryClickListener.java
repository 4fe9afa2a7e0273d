/*
 * Runs the article search again with the text the search box holds when the button is clicked,
 * which may differ from the text of the search that failed.
 */
package com.iflytek.readassistant.biz.search.ui.result;

import android.view.View;

/**
 * 出错后点击重试：用搜索框中的文字重新搜索
 */
final class RetryClickListener implements View.OnClickListener {
    final SearchListenArticleActivity activity;

    RetryClickListener(SearchListenArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.searchArticles(activity.searchBox.getInputText());
    }
}
