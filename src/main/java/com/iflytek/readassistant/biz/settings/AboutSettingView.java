/*
 * Settings row that opens the about page. It gives CommonSettingView an icon, the title "关于" and
 * the ABOUT type; CommonSettingView builds the row and routes its click to onItemClick.
 */
package com.iflytek.readassistant.biz.settings;

import android.content.Context;

import com.iflytek.readassistant.biz.ActivityLauncher;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.ys.core.util.display.DimensionUtils;

/**
 * 设置->关于设置项
 * 
 */
public final class AboutSettingView extends CommonSettingView {
   
    public AboutSettingView(Context context) {
        super(context);
    }

    @Override
    protected final int getIconResId() {
        return R.drawable.ra_ic_state_personal_list_about;
    }

    @Override
    protected final String getTitle() {
        return "关于";
    }
    
    @Override
    protected final SettingItemType getSettingType() {
        return SettingItemType.ABOUT;
    }
    
    
    @Override
    protected final void onItemClick() {
        // Starts AboutActivity through the launcher with no extras, using the context stored by
        // the base class.
        ActivityLauncher.startActivity(context, AboutActivity.class, null);
    }
    
    
    @Override
    public final int getTopMargin() {
        return DimensionUtils.dp2px(context, 10.0);
    }
}
