/*
 * Settings row for help: a tap records an operation statistic and opens HelpSettingActivity. It
 * gives the base row its icon, title and item type, and asks for no top margin.
 */
package com.iflytek.readassistant.biz.settings;

import android.content.Context;

import com.iflytek.readassistant.biz.ActivityLauncher;
import com.iflytek.readassistant.biz.settings.help.HelpSettingActivity;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.ys.core.util.display.DimensionUtils;

public final class HelpSettingView extends CommonSettingView {
    public HelpSettingView(Context context) {
        super(context);
    }

    @Override
    protected final int getIconResId() {
        return R.drawable.ra_ic_state_personal_list_help;
    }

    @Override
    protected final String getTitle() {
        return getContext().getString(R.string.help_name);
    }

    @Override
    protected final SettingItemType getSettingType() {
        return SettingItemType.HELP;
    }

    @Override
    protected final void onItemClick() {
        // The statistic is recorded before the activity starts, so it is logged even if the launch
        // fails.
        DataStatisticsHelper.recordOpEvent("FT04012");
        ActivityLauncher.startActivity(getContext(), HelpSettingActivity.class, null);
    }

    @Override
    public final int getTopMargin() {
        // Zero dp, so the row sits directly under the one above it.
        return DimensionUtils.dp2px(context, 0.0);
    }

    @Override
    protected final void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
