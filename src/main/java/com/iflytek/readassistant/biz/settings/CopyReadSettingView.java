/*
 * Settings row for copy-read that records a statistics event and opens CopyReadSettingActivity on
 * click. Its attach and detach overrides only call the superclass.
 */
package com.iflytek.readassistant.biz.settings;

import android.content.Context;

import com.iflytek.readassistant.biz.ActivityLauncher;
import com.iflytek.readassistant.biz.detailpage.ui.copy.CopyReadSettingActivity;
import com.iflytek.readassistant.dependency.statisitics.umeng.StatisticsRecorder;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.ys.core.util.display.DimensionUtils;

/**
 * 复制朗读
 */
public final class CopyReadSettingView extends CommonSettingView {

    public CopyReadSettingView(Context context) {
        super(context);
    }

    @Override
    protected int getIconResId() {
        return R.drawable.ra_ic_state_personal_list_copy;
    }

    @Override
    protected String getTitle() {
        // The title is a fixed string, not a resource.
        return "复制朗读";
    }

    @Override
    protected SettingItemType getSettingType() {
        return SettingItemType.COPY_READ;
    }

    @Override
    protected void onItemClick() {
        // The event is recorded before the activity is started, so it is logged even if the launch
        // throws.
        StatisticsRecorder.recordEvent("homeArticle_copyRead_click");
        ActivityLauncher.startActivity(getContext(), CopyReadSettingActivity.class, null);
    }

    @Override
    public int getTopMargin() {
        // A 10 dp top margin, so SettingsFragment leaves a gap above this row and hides the
        // previous row's divider.
        return DimensionUtils.dp2px(context, 10);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
