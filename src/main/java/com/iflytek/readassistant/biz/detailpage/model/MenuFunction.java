package com.iflytek.readassistant.biz.detailpage.model;

/**
 * 详情页更多菜单中功能项的功能
 */
public enum MenuFunction {
    /**
     * 切换到夜间模式
     */
    NIGHT_MODE,
    /**
     * 切换到白天模式
     */
    DAY_MODE
}
