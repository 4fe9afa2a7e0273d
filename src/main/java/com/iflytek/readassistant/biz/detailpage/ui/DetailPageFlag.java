package com.iflytek.readassistant.biz.detailpage.ui;

/**
 * 详情页按钮（播放、加入列表、分享、更多）的显示方式
 */
public enum DetailPageFlag {
    /**
     * 不显示
     */
    FLAG_NOT_SHOW,
    /**
     * 显示但不可用
     */
    FLAG_SHOW_WITHOUT_ACTION,
    /**
     * 显示且可用
     */
    FLAG_SHOW_WITH_ACTION
}
