package com.iflytek.readassistant.biz.explore.ui.manage;

/**
 * 订阅源分类页的加载状态
 */
interface SubscribeManageListener {

    /**
     * 正在加载分类，整页显示加载中
     */
    void onCategoriesLoading();

    /**
     * 分类加载失败，整页显示错误（可重试）
     */
    void onCategoriesError(boolean isNetworkError, String message);

    /**
     * 分类已显示
     */
    void onCategoriesLoaded();

    /**
     * 正在加载一个分类的订阅源，右侧列表显示加载中
     */
    void onSubscribesLoading();

    /**
     * 订阅源加载失败或为空，右侧列表显示错误（可重试）
     */
    void onSubscribesError(String message);

    /**
     * 订阅源已显示
     */
    void onSubscribesLoaded();
}
