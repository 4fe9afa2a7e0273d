/*
 * Settings row that opens PushHistoryActivity and shows, as its hint, whether news push is on,
 * read from the FLYSETTING settings store. The hint is refreshed on each attach. It is also
 * refreshed whenever a PushHistoryChangedEvent arrives on the SETTING channel, which the row
 * listens to only while attached.
 */
package com.iflytek.readassistant.biz.settings;

import android.content.Context;

import com.iflytek.readassistant.biz.ActivityLauncher;
import com.iflytek.readassistant.biz.push.ui.PushHistoryActivity;
import com.iflytek.readassistant.dependency.eventbus.EventBusChannel;
import com.iflytek.readassistant.dependency.eventbus.EventBusHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.readassistant.route.common.RouteEvent;
import com.iflytek.ys.core.settings.SettingsManager;

public final class PushHistorySettingView extends CommonSettingView {
    public PushHistorySettingView(Context context) {
        super(context);
    }

    @Override
    protected final int getIconResId() {
        return R.drawable.ra_ic_state_personal_list_push;
    }

    @Override
    protected final String getTitle() {
        return "推送消息";
    }

    @Override
    protected final SettingItemType getSettingType() {
        return SettingItemType.PUSH_HISTORY;
    }

    @Override
    protected final void onItemClick() {
        DataStatisticsHelper.recordOpEvent("FT04007");
        ActivityLauncher.startActivity(getContext(), PushHistoryActivity.class, null);
    }

    @Override
    protected final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Refreshing on attach covers changes made while the row was detached and not listening.
        refreshState();
        EventBusHelper.register(this, EventBusChannel.SETTING);
    }

    public final void onEventMainThread(RouteEvent routeEvent) {
        if (routeEvent instanceof PushHistoryChangedEvent) {
            // Other route events on the channel are ignored.
            refreshState();
        }
    }

    @Override
    protected final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBusHelper.unregister(this, EventBusChannel.SETTING);
    }

    private void refreshState() {
        // The default of true means a key that was never written shows push as enabled.
        if (SettingsManager.getSettings("FLYSETTING").getBoolean("SETTING_NEWS_PUSH", true)) {
            setHint("已开启");
        } else {
            setHint("未开启");
        }
    }
}
