/*
 * Settings row that records a statistic and opens OtherSetActivity when tapped. It supplies its
 * icon, title and item type to the base row, with no top margin.
 */
package com.iflytek.readassistant.biz.settings;

import android.content.Context;

import com.iflytek.readassistant.biz.ActivityLauncher;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.ys.core.util.display.DimensionUtils;

public final class OtherSettingView extends CommonSettingView {
    public OtherSettingView(Context context) {
        super(context);
    }

    @Override
    protected final int getIconResId() {
        return R.drawable.ra_ic_state_personal_list_set;
    }

    @Override
    protected final String getTitle() {
        return getContext().getString(R.string.set_name);
    }

    @Override
    protected final SettingItemType getSettingType() {
        return SettingItemType.OTHER_SET;
    }

    @Override
    protected final void onItemClick() {
        DataStatisticsHelper.recordOpEvent("FT04005");
        ActivityLauncher.startActivity(getContext(), OtherSetActivity.class, null);
    }

    @Override
    public final int getTopMargin() {
        // Zero dp keeps the row flush with the one above.
        return DimensionUtils.dp2px(context, 0.0);
    }
}
