/*
 * Switches the theme detail activity between its article list and its error area by setting
 * visibility directly on the activity's views.
 */
package com.iflytek.readassistant.biz.column.ui.hot.theme;

import android.view.View;

/**
 * 在主题详情页上切换文章列表和错误页
 */
final class DetailLoadCallback implements ThemeLoadCallback {

    final ColumnHotThemeDetailActivity activity;

    DetailLoadCallback(ColumnHotThemeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void showError(boolean networkError, String hint) {
        activity.articleListView.setVisibility(View.GONE);
        activity.errorPartLayout.setVisibility(View.VISIBLE);
        activity.errorView.setVisibility(View.VISIBLE);
        activity.errorView.setErrorText(hint);
        // A network error offers retry plus settings; other errors offer only refresh. Both use
        // the activity's shared click listener.
        if (networkError) {
            activity.errorView.showErrorWithRetryAndSettings(activity.onClickListener);
        } else {
            activity.errorView.showErrorWithRefresh(activity.onClickListener);
        }
    }

    @Override
    public void hideError() {
        activity.errorPartLayout.setVisibility(View.GONE);
        activity.articleListView.setVisibility(View.VISIBLE);
    }
}
