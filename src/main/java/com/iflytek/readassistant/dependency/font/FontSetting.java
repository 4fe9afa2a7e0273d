/*
 * Keeps the user's text size mode (standard, big or huge) in a lazily created singleton that reads
 * the saved mode from the FLYSETTING store on creation. setFontMode stores the new mode in memory,
 * sets fontChanging and calls applyFontScale, which maps the mode to a scale and hands it to the
 * FontScaler with a FontSettingListener. That listener saves the mode and clears fontChanging when
 * the scaler reports back.
 */
package com.iflytek.readassistant.dependency.font;

import com.iflytek.ys.common.fontscale.FontScaler;
import com.iflytek.ys.common.font.scale.FontScaleHelper;
import com.iflytek.ys.core.settings.SettingsManager;

/**
 * 用户系统字体设置
 * 
 */
public class FontSetting {
	/** 本地存储常量{@value} */
	static final String FONT_MODE = "com.iflytek.readassistant.listenreader.CUSTOM_FONT_MODE";
	
	/** 设置文字大小模式：standard,big,huge */
	private volatile String fontMode = FONT_MODE_STANDARD;
	
	/** 默认中 */
	public static final String FONT_MODE_STANDARD = "font_standard";
	/** 大 */
	public static final String FONT_MODE_BIG = "font_big";
	/** 超大 */
	public static final String FONT_MODE_HUGE = "font_huge";
	
	/**
	 * volatile together with the double-checked lock in getInstance keeps other threads from
	 * seeing a half-built instance.
	 */
	private static volatile FontSetting instance;
	
	/** 字体是否正在变化中 */
	volatile boolean fontChanging = false;
	
	private FontSetting() {
		fontMode = SettingsManager.getSettings("FLYSETTING").getString(FONT_MODE, FONT_MODE_STANDARD/*默认为中号字体*/);
	}
	
	public static FontSetting getInstance() {
		if (instance == null) {
			synchronized (FontSetting.class) {
				if (instance == null) {
					instance = new FontSetting();
				}
			}
		}
		
		return instance;
	}
	
	/**
	 * 设置用户指定的字体模式
	 */
	public final void setFontMode(String fontMode){
		this.fontChanging = true;
		this.fontMode = fontMode;
		// 应用字体
		applyFontScale();
	}
	
	/**
	 * 应用指定字体
	 */
	public final void applyFontScale(){
		FontScaler fontScaler = FontScaleHelper.getFontScaler();
		String mode = fontMode;
		// 字体模式对应的缩放比例
		float scale;
		// Unknown modes fall back to 1.0; the big and huge scales must match the values
		// FontSettingListener compares against to be saved under the right mode name.
		if (FONT_MODE_STANDARD.equals(mode)) {
			scale = 1.0F;
		} else if (FONT_MODE_BIG.equals(mode)) {
			scale = 1.3125F;
		} else if (FONT_MODE_HUGE.equals(mode)) {
			scale = 1.5625F;
		} else {
			scale = 1.0F;
		}
		fontScaler.applyScale(scale, new FontSettingListener(this));
	}
	
	/**
	 * 获取字体模式
	 */
	public final String getFontMode(){
		return fontMode;
	}
	
}
