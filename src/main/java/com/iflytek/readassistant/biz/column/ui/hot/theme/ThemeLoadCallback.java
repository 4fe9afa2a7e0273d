package com.iflytek.readassistant.biz.column.ui.hot.theme;

/**
 * 主题详情页的加载结果显示
 */
interface ThemeLoadCallback {

    /**
     * 显示错误页
     *
     * @param networkError 是否为网络错误
     * @param hint         提示文字
     */
    void showError(boolean networkError, String hint);

    /**
     * 隐藏错误页，显示文章列表
     */
    void hideError();
}
