/*
 * Callback for a click on a column entry, receiving that column.
 */
package com.iflytek.readassistant.biz.column.ui;

import com.iflytek.readassistant.route.model.entity.ColumnInfo;

/**
 * 栏目入口的点击
 */
interface ColumnEntryListener {

    void onColumnClick(ColumnInfo columnInfo);
}
