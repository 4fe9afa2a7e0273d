/*
 * Handles a channel chosen in the edit page's grid: the activity's presenter, when present,
 * records the choice, and the activity closes either way.
 */
package com.iflytek.readassistant.biz.channel.ui.activity;

import com.iflytek.readassistant.biz.channel.ui.ChannelItemListener;
import com.iflytek.readassistant.route.data.model.Channel;

/**
 * 频道编辑页中选中频道：记下选中的频道并关闭页面
 */
final class ChannelEditItemListener implements ChannelItemListener {

    final ChannelEditActivity activity;

    ChannelEditItemListener(ChannelEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChannelSelected(Channel channel) {
        if (activity.presenter != null) {
            activity.presenter.selectChannel(channel);
        }
        // Runs even without a presenter.
        activity.finish();
    }
}
