/*
 * Holds the drawable resource ids for the night-mode and day-mode entries of the detail page's
 * more menu; the private constructor means it is never instantiated.
 */
package com.iflytek.readassistant.biz.detailpage.menu;

import com.iflytek.readassistant.listenreader.R;

/**
 * 详情页更多菜单功能项的图标
 */
public final class MenuIcon {
    /**
     * 切换到夜间模式
     */
    public static final int NIGHT_MODE = R.drawable.ra_ic_function_btn_night_mode;
    /**
     * 切换到白天模式
     */
    public static final int DAY_MODE = R.drawable.ra_ic_function_btn_day_mode;

    private MenuIcon() {
    }
}
