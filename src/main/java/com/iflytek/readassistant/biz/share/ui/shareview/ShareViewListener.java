/*
 * Callback through which the share view reports the tapped channel.
 */
package com.iflytek.readassistant.biz.share.ui.shareview;

import com.iflytek.ys.common.share.model.ShareChannel;

/**
 * 分享渠道的点击
 */
public interface ShareViewListener {

    void onShareChannelClick(ShareChannel channel);
}
