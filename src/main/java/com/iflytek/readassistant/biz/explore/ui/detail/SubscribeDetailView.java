package com.iflytek.readassistant.biz.explore.ui.detail;

/**
 * 订阅源详情页的页面状态
 */
interface SubscribeDetailView {

    /**
     * 用错误页代替文章列表
     *
     * @param isNetworkError 是否网络错误（提供设置网络的入口）
     * @param message        错误信息
     */
    void showErrorPage(boolean isNetworkError, String message);

    /**
     * 隐藏错误页，显示文章列表
     */
    void hideErrorPage();

    /**
     * 显示服务端给的附加信息（JSON，提示文字在键"tip"中）
     */
    void showExtraInfo(String extraInfo);
}
