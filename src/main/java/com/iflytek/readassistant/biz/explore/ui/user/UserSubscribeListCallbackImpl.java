/*
 * Switches the followed-sources page between its list and a single error view that also serves the
 * loading and empty states. Every branch sets the visibility of both views, so only one of them
 * shows.
 */
package com.iflytek.readassistant.biz.explore.ui.user;

import android.view.View;

/**
 * “关注的公众号”页上错误、加载中与列表的切换
 */
final class UserSubscribeListCallbackImpl implements UserSubscribeListCallback {
    private final UserSubscribeActivity activity;

    UserSubscribeListCallbackImpl(UserSubscribeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoading() {
        // Skips the full-page spinner when rows are already on screen, so a refresh keeps the old
        // list visible while the request runs. A null adapter counts as empty.
        if (activity.listView.getAdapter() != null && activity.listView.getAdapter().getCount() > 0) {
            return;
        }
        activity.listView.setVisibility(View.GONE);
        activity.errorView.setVisibility(View.VISIBLE);
        activity.errorView.setLoadingText("正在加载").showLoading();
    }

    @Override
    public void onLoaded(boolean isEmpty) {
        if (isEmpty) {
            activity.listView.setVisibility(View.GONE);
            activity.errorView.setVisibility(View.VISIBLE);
            // An empty result shows a hint to add more, with a refresh button, instead of a blank
            // list.
            activity.errorView.setErrorText("还没有关注的公众号，点右上角添加更多")
                    .showErrorWithRefresh(activity.errorClickListener);
        } else {
            activity.errorView.setVisibility(View.GONE);
            activity.listView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onError(boolean isNetworkError, String message) {
        activity.listView.setVisibility(View.GONE);
        activity.errorView.setVisibility(View.VISIBLE);
        if (isNetworkError) {
            // A network error gets fixed "not connected" text plus retry and settings; any other
            // error shows the given message with refresh.
            activity.errorView.setErrorText("网络未连接").showErrorWithRetryAndSettings(activity.errorClickListener);
        } else {
            activity.errorView.setErrorText(message).showErrorWithRefresh(activity.errorClickListener);
        }
    }
}
