/*
 * Settings row that opens HeadsetSettingActivity and shows, as its hint, whether headset control
 * is enabled. The hint is set once when the row is built. It is set again whenever a
 * HeadsetChangedEvent arrives on the SETTING event-bus channel, which the row listens to only
 * while attached to a window. Other route events on that channel are ignored.
 */
package com.iflytek.readassistant.biz.settings;

import android.content.Context;

import com.iflytek.readassistant.biz.ActivityLauncher;
import com.iflytek.readassistant.biz.broadcast.model.document.headset.HeadsetChangedEvent;
import com.iflytek.readassistant.biz.broadcast.model.document.headset.HeadsetControlManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusChannel;
import com.iflytek.readassistant.dependency.eventbus.EventBusHelper;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.readassistant.route.common.RouteEvent;

/***
 * 设置耳机控制
 */
public final class HeadsetSettingView extends CommonSettingView {
    public HeadsetSettingView(Context context) {
        super(context);
        // Sets the hint right away so the row is correct before any event arrives.
        refreshHeadsetState();
    }

    @Override
    protected final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The subscription follows the window lifetime; the matching unregister on detach keeps a
        // removed row from staying reachable through the bus.
        EventBusHelper.register(this, EventBusChannel.SETTING);
    }

    @Override
    protected final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBusHelper.unregister(this, EventBusChannel.SETTING);
    }

    /**
     * The event bus calls this on the main thread, so the hint can be changed directly here.
     */
    public final void onEventMainThread(RouteEvent routeEvent) {
        if (routeEvent instanceof HeadsetChangedEvent) {
            refreshHeadsetState();
        }
    }

    private void refreshHeadsetState() {
        // The hint reads enabled or not enabled from the manager's current flag.
        if (HeadsetControlManager.getInstance(getContext()).getControlEnabled()) {
            setHint("已开启");
        } else {
            setHint("未开启");
        }
    }

    @Override
    protected final int getIconResId() {
        return R.drawable.ra_ic_state_personal_list_headset;
    }

    @Override
    protected final String getTitle() {
        return getContext().getString(R.string.headset_control);
    }

    @Override
    protected final SettingItemType getSettingType() {
        return SettingItemType.HEADSET_CONTROL;
    }

    @Override
    protected final void onItemClick() {
        ActivityLauncher.startActivity(getContext(), HeadsetSettingActivity.class, null);
    }
}
