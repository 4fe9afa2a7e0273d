/*
 * Like the retry listener, a click runs the article search again with the text currently in the
 * search box.
 */
package com.iflytek.readassistant.biz.search.ui.result;

import android.view.View;

/**
 * 网络未连接时的重试：用搜索框中的文字重新搜索（去设置网络的按钮由错误页自己处理）
 */
final class SettingsClickListener implements View.OnClickListener {
    final SearchListenArticleActivity activity;

    SettingsClickListener(SearchListenArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.searchArticles(activity.searchBox.getInputText());
    }
}
