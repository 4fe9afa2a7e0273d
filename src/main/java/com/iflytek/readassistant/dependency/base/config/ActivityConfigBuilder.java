/*
 * Fluent builder: each setter writes one field of a single ActivityConfig and returns the builder
 * so calls can chain. Fields that are never set keep ActivityConfig's defaults.
 */
package com.iflytek.readassistant.dependency.base.config;

/**
 * 页面窗口配置构建器
 */
public final class ActivityConfigBuilder {

    /**
     * One config per builder; build returns this same object without copying, so setters called
     * after build still change it.
     */
    private final ActivityConfig config = new ActivityConfig();

    public final ActivityConfigBuilder setBackgroundColor(int color) {
        // The int is boxed, so after this call the colour is non-null even when it is 0.
        config.backgroundColor = color;
        return this;
    }

    public final ActivityConfigBuilder setStatusBarColor(int color) {
        // Passing 0 gives a fully transparent status bar, which differs from leaving the colour
        // null.
        config.statusBarColor = color;
        return this;
    }

    public final ActivityConfigBuilder setStatusBarDarkFont(boolean darkFont) {
        config.statusBarDarkFont = darkFont;
        return this;
    }

    /**
     * 状态栏夜间模式：图标文字用浅色
     */
    public final ActivityConfigBuilder setStatusBarNightMode(boolean nightMode) {
        // Takes priority over setStatusBarDarkFont: isStatusBarDarkFont returns false while this
        // is true.
        config.statusBarNightMode = nightMode;
        return this;
    }

    /**
     * 页面夜间模式：未设置状态栏颜色时状态栏取夜间颜色
     */
    public final ActivityConfigBuilder setNightMode(boolean nightMode) {
        config.nightMode = nightMode;
        return this;
    }

    public final ActivityConfigBuilder setTranslucent(boolean translucent) {
        config.translucent = translucent;
        return this;
    }

    public final ActivityConfigBuilder setFitsSystemWindows(boolean fitsSystemWindows) {
        config.fitsSystemWindows = fitsSystemWindows;
        return this;
    }

    public final ActivityConfigBuilder setShowTitleBar(boolean show) {
        config.showTitleBar = show;
        return this;
    }

    public final ActivityConfigBuilder setDividerVisible(boolean visible) {
        config.dividerVisible = visible;
        return this;
    }

    public final ActivityConfigBuilder setStyle(int style) {
        config.style = style;
        return this;
    }

    public final ActivityConfig build() {
        // Returns the builder's own config object, so repeated calls return the same instance.
        return config;
    }
}
