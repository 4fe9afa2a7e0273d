/*
 * Implemented by CategoryAdapter; ItemClickListener calls it with the clicked row's item.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.title;

/**
 * 听单选择弹窗中点选一项
 */
interface OnChooseListener {

    void onChoose(DocumentTitleItem item);
}
