/*
 * Lets the list adapter close the popup without holding a CategoryPopup reference.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.title;

/**
 * 关闭听单选择弹窗
 */
interface DismissCallback {

    void dismissPopup();
}
