/*
 * Drives the two status areas of the subscription-source category page from the load callbacks.
 * Category events swap the whole-page error view with the list part, and subscribe events swap the
 * right list with its own error view. Each method sets both visibilities, so the two members of a
 * pair never show together, whatever order the events arrive in. Retries go to the activity's left
 * or right click listener, matching whichever load failed.
 */
package com.iflytek.readassistant.biz.explore.ui.manage;

import android.view.View;

/**
 * 订阅源分类页上错误、加载中与列表的切换
 */
final class SubscribeManageListenerImpl implements SubscribeManageListener {
    private final SubscribeManageActivity activity;

    SubscribeManageListenerImpl(SubscribeManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCategoriesLoading() {
        activity.listPartLayout.setVisibility(View.GONE);
        activity.pageErrorView.setVisibility(View.VISIBLE);
        // The loading text is set before showLoading, so the spinner appears together with it.
        activity.pageErrorView.setLoadingText("正在加载").showLoading();
    }

    @Override
    public void onCategoriesError(boolean isNetworkError, String message) {
        activity.listPartLayout.setVisibility(View.GONE);
        activity.pageErrorView.setVisibility(View.VISIBLE);
        if (isNetworkError) {
            // A network error replaces the given message with a fixed "not connected" text and
            // offers settings as well as retry. Any other error shows the caller's message with a
            // refresh button.
            activity.pageErrorView.setErrorText("网络未连接").showErrorWithRetryAndSettings(activity.leftClickListener);
        } else {
            activity.pageErrorView.setErrorText(message).showErrorWithRefresh(activity.leftClickListener);
        }
    }

    @Override
    public void onCategoriesLoaded() {
        activity.pageErrorView.setVisibility(View.GONE);
        activity.listPartLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSubscribesLoading() {
        activity.rightListView.setVisibility(View.GONE);
        activity.listErrorView.setVisibility(View.VISIBLE);
        activity.listErrorView.setLoadingText("正在加载").showLoading();
    }

    @Override
    public void onSubscribesError(String message) {
        activity.rightListView.setVisibility(View.GONE);
        activity.listErrorView.setVisibility(View.VISIBLE);
        // Subscribe errors always use a refresh button wired to the right-list listener; there is
        // no separate network branch here.
        activity.listErrorView.setErrorText(message).showErrorWithRefresh(activity.rightClickListener);
    }

    @Override
    public void onSubscribesLoaded() {
        activity.listErrorView.setVisibility(View.GONE);
        activity.rightListView.setVisibility(View.VISIBLE);
    }
}
