package com.iflytek.readassistant.biz.listenfavorite.ui.title;

/**
 * 听单选择弹窗的监听
 */
public interface CategoryPopupListener {

    /**
     * 弹窗已关闭
     */
    void onPopupDismissed();
}
