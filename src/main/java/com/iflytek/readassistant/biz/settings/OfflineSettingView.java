/*
 * Settings row for offline reading. A tap records a statistic and asks the OfflineRouter service,
 * looked up through Router, to open the offline voice list. The row also supplies its icon, title,
 * item type and a 10 dp top margin.
 */
package com.iflytek.readassistant.biz.settings;

import android.content.Context;

import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.readassistant.route.Router;
import com.iflytek.readassistant.route.offline.OfflineRouter;
import com.iflytek.ys.core.util.display.DimensionUtils;

public final class OfflineSettingView extends CommonSettingView {
    public OfflineSettingView(Context context) {
        super(context);
    }

    @Override
    protected final int getIconResId() {
        return R.drawable.ra_ic_state_personal_list_offline;
    }

    @Override
    protected final String getTitle() {
        return getContext().getString(R.string.offline_read);
    }

    @Override
    protected final SettingItemType getSettingType() {
        return SettingItemType.OFFLINE_MODE;
    }

    @Override
    protected final void onItemClick() {
        // Recorded before navigating, so the tap is counted even if the router call fails.
        DataStatisticsHelper.recordOpEvent("FT04016");
        ((OfflineRouter) Router.getService(OfflineRouter.class)).startOfflineVoiceListActivity(getContext());
    }

    @Override
    public final int getTopMargin() {
        return DimensionUtils.dp2px(context, 10.0);
    }
}
