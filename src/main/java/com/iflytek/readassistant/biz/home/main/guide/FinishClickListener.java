/*
 * The enter button on the last guide page: asks the adapter's listener to end the guide, and does
 * nothing when no listener is set.
 */
package com.iflytek.readassistant.biz.home.main.guide;

import android.view.View;

/**
 * 引导进入页上的"进入"按钮
 */
final class FinishClickListener implements View.OnClickListener {

    final UserGuideAdapter adapter;

    FinishClickListener(UserGuideAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.finishGuide();
        }
    }
}
