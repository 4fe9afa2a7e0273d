/*
 * Holds window settings that ActivityConfigBuilder fills in through package-private fields;
 * outside the package it is read-only through its getters. Defaults are dark status-bar font,
 * fitting system windows, and a visible title bar and divider, with colours unset.
 */
package com.iflytek.readassistant.dependency.base.config;

/**
 * 页面窗口配置：状态栏、背景、标题栏
 * <p>
 * 由{@link ActivityConfigBuilder}创建，BaseActivity在创建页面和刷新页面时应用到窗口。
 * 颜色值为null时窗口保持原样。
 */
public final class ActivityConfig {

    /**
     * Boxed Integer so that unset (null) differs from a real colour value such as 0.
     */
    Integer backgroundColor;
    Integer statusBarColor;
    boolean statusBarDarkFont = true;
    boolean statusBarNightMode;
    boolean nightMode;
    boolean translucent;
    boolean fitsSystemWindows = true;
    boolean showTitleBar = true;
    boolean dividerVisible = true;
    int style;

    ActivityConfig() {
    }

    /**
     * 窗口背景色，未设置时为null
     */
    public final Integer getBackgroundColor() {
        return backgroundColor;
    }

    /**
     * 状态栏颜色，未设置时为null；0为全透明
     */
    public final Integer getStatusBarColor() {
        return statusBarColor;
    }

    /**
     * 状态栏是否用深色图标文字；状态栏夜间模式时总是浅色
     */
    public final boolean isStatusBarDarkFont() {
        // Example: dark font true with status-bar night mode true yields false.
        return statusBarDarkFont && !statusBarNightMode;
    }

    public final boolean isNightMode() {
        return nightMode;
    }

    /**
     * 状态栏是否半透明（内容绘制到状态栏下）
     */
    public final boolean isTranslucent() {
        return translucent;
    }

    /**
     * 内容是否为系统栏留出位置
     */
    public final boolean isFitsSystemWindows() {
        return fitsSystemWindows;
    }

    /**
     * 是否显示页面布局中的标题栏（page_title_view）
     */
    public final boolean isShowTitleBar() {
        return showTitleBar;
    }
}
