/*
 * Handles the scaler's callbacks for one FontSetting: both callbacks clear the owner's
 * fontChanging flag. A scale change also saves the matching mode name under FontSetting.FONT_MODE
 * and posts FontScaleChangedTask to the main thread, while a reset posts FontScaleResetTask.
 */
package com.iflytek.readassistant.dependency.font;

import com.iflytek.ys.common.fontscale.FontScaleListener;
import com.iflytek.ys.core.settings.SettingsManager;
import com.iflytek.ys.core.thread.MainThread;

/**
 * 字体调节监听器
 * 
 */
final class FontSettingListener implements FontScaleListener {

    private final FontConfig fontConfig;
    final FontSetting owner;

    public FontSettingListener(FontSetting owner){
        this.owner = owner;
        fontConfig = null;
    }
    
    @Override
    public final void onScaleChanged(float scale){
        owner.fontChanging = false;
        //当字体大小发生变化时，将相应的字体的关键字保存sp
        String fontConfName;
        
        // Scales are compared exactly, so only the values applyFontScale uses map to big or huge;
        // any other scale is saved as standard.
        if (1.0F == scale) {
            fontConfName = FontSetting.FONT_MODE_STANDARD;
        } else if (1.3125F == scale) {
            fontConfName = FontSetting.FONT_MODE_BIG;
        } else if (1.5625F == scale) {
            fontConfName = FontSetting.FONT_MODE_HUGE;
        } else {
            fontConfName = FontSetting.FONT_MODE_STANDARD;
        }
        
        SettingsManager.getSettings("FLYSETTING").putString(FontSetting.FONT_MODE, fontConfName);
        MainThread.getHandler().post(new FontScaleChangedTask(this));
    }

    @Override
    public final void onScaleReset() {
        owner.fontChanging = false;
        MainThread.getHandler().post(new FontScaleResetTask(this));
    }

}
