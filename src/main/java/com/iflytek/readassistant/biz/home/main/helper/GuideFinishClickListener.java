/*
 * Handles a tap on the guide's last-page enter button by logging the "userGuide_enter" event and
 * then ending the guide through the shared HomeUserGuideHelper.
 */
package com.iflytek.readassistant.biz.home.main.helper;

import android.view.View;

import com.iflytek.readassistant.dependency.statisitics.umeng.StatisticsRecorder;

/**
 * 引导页最后一页的"进入"
 */
final class GuideFinishClickListener implements View.OnClickListener {

    final HomeUserGuideHelper helper;

    GuideFinishClickListener(HomeUserGuideHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onClick(View v) {
        // The event is recorded before finishGuide runs, so the statistic is still sent even if
        // finishing the guide tears down the guide view.
        StatisticsRecorder.recordEvent("userGuide_enter");
        helper.finishGuide();
    }
}
