/*
 * Works on the activity's fields directly. showErrorPage and hideErrorPage always flip both views
 * together, while showExtraInfo only rewrites the error text.
 */
package com.iflytek.readassistant.biz.explore.ui.detail;

import android.view.View;

import com.iflytek.readassistant.dependency.base.utils.JsonUtils;

import org.json.JSONObject;

/**
 * 详情页状态的实现：错误页与文章列表只显示一个
 */
final class DetailViewImpl implements SubscribeDetailView {
    private final SubscribeDetailActivity activity;

    DetailViewImpl(SubscribeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void showErrorPage(boolean isNetworkError, String message) {
        activity.articleListView.setVisibility(View.GONE);
        activity.errorView.setVisibility(View.VISIBLE);
        // Network errors use fixed text and also offer settings. Other errors show the given
        // message with a refresh action. Both are wired to activity.clickListener.
        if (isNetworkError) {
            activity.errorView.setErrorText("网络未连接").showErrorWithRetryAndSettings(activity.clickListener);
        } else {
            activity.errorView.setErrorText(message).showErrorWithRefresh(activity.clickListener);
        }
    }

    @Override
    public void hideErrorPage() {
        activity.errorView.setVisibility(View.GONE);
        activity.articleListView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showExtraInfo(String extraInfo) {
        JSONObject json = JsonUtils.parseJson(extraInfo);
        // The null fallback and the length check mean that missing JSON, a missing key or an empty
        // tip leave the current text alone.
        String tip = json == null ? null : json.optString("tip", null);
        if (tip != null && tip.length() > 0) {
            activity.errorView.setErrorText(tip);
        }
    }
}
