/*
 * Settings row that shows the current font size mode as its hint and opens FontSizeSelector on
 * click. The hint is set in the constructor and again on each FontSizeChangedEvent from the
 * FONT_SIZE channel. The row subscribes to that channel only while it is attached to a window.
 */
package com.iflytek.readassistant.biz.settings;

import android.content.Context;

import com.iflytek.readassistant.dependency.eventbus.EventBusChannel;
import com.iflytek.readassistant.dependency.eventbus.EventBusHelper;
import com.iflytek.readassistant.dependency.font.FontSetting;
import com.iflytek.readassistant.dependency.font.FontSizeChangedEvent;
import com.iflytek.readassistant.dependency.font.FontSizeSelector;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.ys.core.util.display.DimensionUtils;

public final class FontSizeSettingView extends CommonSettingView {

	public FontSizeSettingView(Context context) {
		super(context);
		updateFontSizeText();
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		EventBusHelper.register(this, EventBusChannel.FONT_SIZE);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		EventBusHelper.unregister(this, EventBusChannel.FONT_SIZE);
	}

	public void onEventMainThread(FontSizeChangedEvent event) {
		updateFontSizeText();
	}

	private void updateFontSizeText() {
		// Maps the mode to a label: font_standard gives normal, font_big gives large and font_huge
		// gives extra large. Any other mode, including null because equals is called on the
		// literal, keeps the normal default.
		String mode = FontSetting.getInstance().getFontMode();
		String fontSizeArray = "正常";
		if ("font_standard".equals(mode)) {
			fontSizeArray = "正常";
		} else if ("font_big".equals(mode)) {
			fontSizeArray = "大";
		} else if ("font_huge".equals(mode)) {
			fontSizeArray = "特大";
		}
		setHint(fontSizeArray);
	}

	@Override
	protected int getIconResId() {
		return R.drawable.ra_ic_setting_icon_font_size;
	}

	@Override
	protected String getTitle() {
		return getContext().getString(R.string.font_size);
	}

	@Override
	protected SettingItemType getSettingType() {
		return SettingItemType.FONT_SIZE;
	}

	@Override
	protected void onItemClick() {
		new FontSizeSelector(context).show();
		
		// Recorded only after the selector has been shown.
		DataStatisticsHelper.recordOpEvent("FT04014");
	}

	@Override
	public int getTopMargin() {
		// Asks for 0 dp, so no gap is added above this row.
		return DimensionUtils.dp2px(context, 0);
	}
}
