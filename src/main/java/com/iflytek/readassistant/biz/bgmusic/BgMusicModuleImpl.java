/*
 * Implements the background music route by building a new BackgroundMusicDialog on the given
 * context and showing it on every call.
 */
package com.iflytek.readassistant.biz.bgmusic;

import android.content.Context;

import com.iflytek.readassistant.biz.bgmusic.ui.BackgroundMusicDialog;
import com.iflytek.readassistant.route.bgmusic.BgMusicRouter;

/**
 * 背景音乐模块
 */
public final class BgMusicModuleImpl implements BgMusicRouter {

    @Override
    public void showBgMusicDialog(Context context) {
        new BackgroundMusicDialog(context).show();
    }
}
