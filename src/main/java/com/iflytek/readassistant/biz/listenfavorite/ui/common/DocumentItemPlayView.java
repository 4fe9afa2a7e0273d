/*
 * Defines the view that DocumentItemPlayPresenter drives. Errors have no display of their own and
 * are routed through showLoading, so an implementation only supplies the refresh and loading
 * hooks.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.common;

import com.iflytek.readassistant.dependency.base.ui.view.BaseView;

/**
 * 显示文档播报状态的视图，由DocumentItemPlayPresenter驱动
 */
public interface DocumentItemPlayView extends BaseView {

    /**
     * 播报状态变化，刷新各文档的播报状态
     */
    void refreshPlayState();

    /**
     * 显示加载提示
     */
    void showLoading(String message);

    /**
     * 错误（如请求中）提示以加载提示显示
     */
    @Override
    default void showError(String errMsg) {
        showLoading(errMsg);
    }
}
