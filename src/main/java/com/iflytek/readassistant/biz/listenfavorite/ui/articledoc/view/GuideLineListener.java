package com.iflytek.readassistant.biz.listenfavorite.ui.articledoc.view;

/**
 * 听单导航条的操作
 */
public interface GuideLineListener {

    /**
     * 排序反转，列表倒过来显示
     */
    void reverseArticles();
}
