/*
 * Callback for a tap on a day-listen package row, implemented by DayListenAdapter.
 */
package com.iflytek.readassistant.biz.column.ui.daylisten;

import com.iflytek.readassistant.biz.column.data.entity.DayListenArticle;

/**
 * 随时听内容包的点击
 */
interface DayListenItemListener {

    void onItemClick(DayListenArticle article);
}
