/*
 * Switch row that toggles night mode through NightModeManager and mirrors its state. While
 * attached, the row listens to the manager through a NightModeSettingListener, so changes made
 * elsewhere also redraw the switch. The listener is removed on detach. Each toggle records a
 * statistic holding the new state.
 */
package com.iflytek.readassistant.biz.settings;

import android.content.Context;

import com.iflytek.readassistant.dependency.nightmode.NightModeListener;
import com.iflytek.readassistant.dependency.nightmode.NightModeManager;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.DripEventBuilder;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.ys.core.util.display.DimensionUtils;

public final class NightModeSettingView extends CommonSwitchSettingView {
    /**
     * Obtained at construction, so it is ready before the first attach uses it.
     */
    private final NightModeManager nightModeManager;
    private NightModeListener nightModeListener;

    public NightModeSettingView(Context context) {
        super(context);
        nightModeManager = NightModeManager.getInstance(context);
    }

    @Override
    protected final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Refreshes before listening, so changes made while the row was detached show at once.
        refreshSwitchState();
        // A new listener is made on each attach; the field keeps it so detach removes that same
        // instance.
        nightModeListener = new NightModeSettingListener(this);
        nightModeManager.addListener(nightModeListener);
    }

    @Override
    protected final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Null only if the row was never attached.
        if (nightModeListener != null) {
            nightModeManager.removeListener(nightModeListener);
        }
    }

    @Override
    protected final int getIconResId() {
        return R.drawable.ra_ic_state_setting_icon_night_mode;
    }

    @Override
    protected final String getTitle() {
        return getContext().getString(R.string.night_mode);
    }

    @Override
    protected final SettingItemType getSettingType() {
        return SettingItemType.NIGHT_MODE;
    }

    @Override
    protected final void onSwitchOn() {
        onSwitchOff();
    }

    /**
     * The toggle is handled here, and onSwitchOn does the same. After toggling, the switch is redrawn.
     * d_state is "0" when night mode is now on and "1" otherwise.
     */
    @Override
    protected final void onSwitchOff() {
        nightModeManager.toggle();
        refreshSwitchState();
        String str = NightModeManager.getInstance(getContext()).isNightMode() ? "0" : "1";
        DataStatisticsHelper.recordOpEventBuilder("FT04015", DripEventBuilder.create().put("d_state", str));
    }

    @Override
    public final int getTopMargin() {
        // Ten dp gap above the row.
        return DimensionUtils.dp2px(context, 10.0);
    }

    /**
     * The switch is on in night mode. It is disabled while a change is
     * in progress, which blocks repeat toggles.
     */
    final void refreshSwitchState() {
        boolean isNightMode = nightModeManager.isNightMode();
        boolean isSwitching = nightModeManager.isSwitching();
        setSwitchOn(isNightMode);
        setSwitchEnabled(!isSwitching);
    }
}
