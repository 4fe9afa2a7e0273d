/*
 * Settings row for product feedback that records a statistics event and then opens
 * ProductSuggestActivity on click.
 */
package com.iflytek.readassistant.biz.settings;

import android.content.Context;

import com.iflytek.readassistant.biz.ActivityLauncher;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.ys.core.util.display.DimensionUtils;

public final class SuggestionSettingView extends CommonSettingView {
    public SuggestionSettingView(Context context) {
        super(context);
    }

    @Override
    protected int getIconResId() {
        return R.drawable.ra_ic_state_personal_list_feedback;
    }

    @Override
    protected String getTitle() {
        // Fixed title string, not a resource.
        return "意见反馈";
    }

    @Override
    protected SettingItemType getSettingType() {
        return SettingItemType.SUGGESTION_SETTING;
    }

    @Override
    protected void onItemClick() {

        DataStatisticsHelper.recordOpEvent("FT04004");

        // Opened with no extras, passed as null.
        ActivityLauncher.startActivity(getContext(), ProductSuggestActivity.class, null);
    }

    @Override
    public int getTopMargin() {
        // Asks for 0 dp, so SettingsFragment adds no gap above this row and keeps the previous
        // row's divider.
        return DimensionUtils.dp2px(context, 0);
    }
}
