/*
 * State callbacks that the controller drives and the page implements, to switch between the
 * loading, list, empty and error views.
 */
package com.iflytek.readassistant.biz.explore.ui.user;

/**
 * “关注的公众号”页的加载状态
 */
interface UserSubscribeListCallback {

    void onLoading();

    /**
     * 列表已显示
     *
     * @param isEmpty 是否还没有关注任何公众号
     */
    void onLoaded(boolean isEmpty);

    void onError(boolean isNetworkError, String message);
}
