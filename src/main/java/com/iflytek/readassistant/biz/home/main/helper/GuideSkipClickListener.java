/*
 * Handles a tap on the guide's skip button by logging "userGuide_skip" and ending the guide
 * through the same finishGuide path as the enter button.
 */
package com.iflytek.readassistant.biz.home.main.helper;

import android.view.View;

import com.iflytek.readassistant.dependency.statisitics.umeng.StatisticsRecorder;

/**
 * 引导页的"跳过"
 */
final class GuideSkipClickListener implements View.OnClickListener {

    final HomeUserGuideHelper helper;

    GuideSkipClickListener(HomeUserGuideHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onClick(View v) {
        // Only the event name differs from the enter handler, so skip and enter can be told apart
        // in statistics.
        StatisticsRecorder.recordEvent("userGuide_skip");
        helper.finishGuide();
    }
}
