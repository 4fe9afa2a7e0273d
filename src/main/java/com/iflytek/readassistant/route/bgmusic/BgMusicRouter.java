package com.iflytek.readassistant.route.bgmusic;

import android.content.Context;

/**
 * 背景音乐模块路由
 */
public interface BgMusicRouter {

    /**
     * 显示背景音乐选择框
     */
    void showBgMusicDialog(Context context);
}
