package com.iflytek.readassistant.dependency.base.ui.view;

/**
 * 功能: 基础View 接口，提供一些基础交互
 */
public interface BaseView {

    /**
     * 隐藏加载等待框
     */
    void hideLoading();

    /**
     * 错误提示
     * 
     * @param errMsg
     */
    void showError(String errMsg);

    /**
     * 展示Toast
     * 
     * @param message
     */
    void showToast(String message);

}
