/*
 * Click handler that records an operation event and then opens the product suggestion page through
 * HelpSettingActivity.
 */
package com.iflytek.readassistant.biz.settings.help;

import android.view.View;

import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;

/**
 * 常见帮助页标题栏“去反馈”的点击：打开产品建议页
 */
final class FeedbackClickListener implements View.OnClickListener {
    final HelpSettingActivity activity;

    FeedbackClickListener(HelpSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Recorded before navigating, so the event is counted even if opening the page fails.
        DataStatisticsHelper.recordOpEvent("FT04004");
        HelpSettingActivity.openProductSuggest(activity);
    }
}
