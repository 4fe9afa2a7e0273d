package com.iflytek.readassistant.biz.hotexpress.ui;

import com.iflytek.readassistant.route.model.entity.column.ColumnInfoSource;

/**
 * 热点快报入口卡片上的操作
 */
public interface EntryItemListener {

    /**
     * 点击卡片：打开快报列表
     *
     * @param themeInfo 快报的专题信息，可为null
     */
    void onEntryClick(ColumnInfoSource themeInfo);

    /**
     * 点击播放：播放全部快报
     */
    void onPlayClick();
}
