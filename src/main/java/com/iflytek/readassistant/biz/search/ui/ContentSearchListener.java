package com.iflytek.readassistant.biz.search.ui;

/**
 * 搜索栏的事件监听
 */
public interface ContentSearchListener {

    /**
     * 点击了清除按钮，输入已清空
     */
    void onClearInput();

    /**
     * 键盘上点了搜索
     */
    void onSearchAction();
}
