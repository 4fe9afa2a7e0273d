package com.iflytek.readassistant.dependency.nightmode;

/**
 * 日间/夜间模式切换监听
 */
public interface NightModeListener {

    /**
     * 皮肤切换完成
     */
    void onNightModeChanged();

    /**
     * 皮肤切换失败，仍为原来的皮肤
     */
    void onNightModeReset();
}
