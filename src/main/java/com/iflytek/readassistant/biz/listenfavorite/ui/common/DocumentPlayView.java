/*
 * Narrows the play view to a list screen. Its default methods map the generic refresh, show and
 * hide calls onto refreshVisibleItems and the loading dialog, so an error message also ends up in
 * that dialog through showLoading.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.common;

/**
 * 听单列表视图：刷新可见条目的播报状态，显示加载框
 */
public interface DocumentPlayView extends DocumentItemPlayView {

    /**
     * 刷新当前可见条目的播报状态和进度
     */
    void refreshVisibleItems();

    void showLoadingDialog(String message);

    void dismissLoadingDialog();

    @Override
    default void refreshPlayState() {
        refreshVisibleItems();
    }

    @Override
    default void showLoading(String message) {
        showLoadingDialog(message);
    }

    @Override
    default void hideLoading() {
        dismissLoadingDialog();
    }
}
