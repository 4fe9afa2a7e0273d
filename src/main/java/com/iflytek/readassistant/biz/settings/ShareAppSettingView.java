/*
 * Settings row that, on click, shares the app through the ShareService obtained from Router and
 * then records two statistics events. It asks for a 10 dp top margin, so SettingsFragment puts a
 * gap above it.
 */
package com.iflytek.readassistant.biz.settings;

import android.content.Context;

import com.iflytek.readassistant.biz.share.constant.ShareStrings;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.umeng.StatisticsRecorder;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.readassistant.route.Router;
import com.iflytek.readassistant.route.share.ShareService;
import com.iflytek.ys.core.util.display.DimensionUtils;

/**
 * 类摘要：首页分享应用设置项
 */

public final class ShareAppSettingView extends CommonSettingView {
    public ShareAppSettingView(Context context) {
        super(context);
    }

    @Override
    protected int getIconResId() {
        return R.drawable.ra_ic_state_personal_list_share;
    }

    @Override
    protected String getTitle() {
        // The title comes from ShareStrings rather than from a string resource.
        return ShareStrings.SHARE_APP_TITLE;
    }

    @Override
    protected SettingItemType getSettingType() {
        return SettingItemType.SHARE_APP;
    }

    @Override
    protected void onAttachedToWindow() {
        // The attach and detach overrides only call the superclass.
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * The share call is made first, with the context and two null arguments, and both events are
     * recorded after it returns.
     */
    @Override
    protected void onItemClick() {
        ((ShareService) Router.getService(ShareService.class)).shareApp(context, null, null);
        StatisticsRecorder.recordEvent("homeMore_share_click");
        
        DataStatisticsHelper.recordOpEvent("FT09002");
    }

    @Override
    public int getTopMargin() {
        return DimensionUtils.dp2px(context, 10);
    }
}
