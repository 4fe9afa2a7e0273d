/*
 * The delete page's adapter side calls this to tell the page that its selection changed.
 */
package com.iflytek.readassistant.biz.novel.ui;

/**
 * 批量删除中选中的项有变化
 */
interface SelectionChangeListener {

    void onSelectionChanged();
}
