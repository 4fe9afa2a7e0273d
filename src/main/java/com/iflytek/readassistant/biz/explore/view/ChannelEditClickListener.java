/*
 * Handles the channel edit button: starts ChannelEditActivity through ActivityLauncher, with no
 * extras.
 */
package com.iflytek.readassistant.biz.explore.view;

import android.view.View;

import com.iflytek.readassistant.biz.ActivityLauncher;
import com.iflytek.readassistant.biz.channel.ui.activity.ChannelEditActivity;

/**
 * 频道编辑按钮：打开频道编辑页
 */
final class ChannelEditClickListener implements View.OnClickListener {
    private final ExploreFragment owner;

    ChannelEditClickListener(ExploreFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The context comes from the clicked view rather than the fragment, so the launch does not
        // depend on the fragment still being attached.
        ActivityLauncher.startActivity(v.getContext(), ChannelEditActivity.class, null);
    }
}
