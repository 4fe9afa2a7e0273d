/*
 * Closes the channel edit activity on click, with no other work done here.
 */
package com.iflytek.readassistant.biz.channel.ui.activity;

import android.view.View;

/**
 * 完成按钮：关闭页面（关闭时保存编辑结果）
 */
final class FinishClickListener implements View.OnClickListener {

    final ChannelEditActivity activity;

    FinishClickListener(ChannelEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
