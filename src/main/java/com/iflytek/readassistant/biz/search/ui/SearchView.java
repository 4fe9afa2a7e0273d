package com.iflytek.readassistant.biz.search.ui;

/**
 * 搜索页面的视图接口
 */
public interface SearchView {

    /**
     * 显示提示
     */
    void showMessage(String msg);
}
