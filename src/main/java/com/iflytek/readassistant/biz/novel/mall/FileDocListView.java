/*
 * Callbacks the shelf presenter drives: the empty or content state, notices, and a signal after
 * each refresh.
 */
package com.iflytek.readassistant.biz.novel.mall;

/**
 * 书架页面
 */
public interface FileDocListView {

    /**
     * 书架为空：显示空状态
     */
    void showEmptyState();

    /**
     * 书架有内容：显示书籍网格
     */
    void showContent();

    void showToast(String msg);

    /**
     * 提示信息
     */
    void onNotice(String msg);

    /**
     * 书架数据已刷新
     */
    void onDataRefreshed();
}
