package com.iflytek.readassistant.biz.share.presenter;

import android.content.Context;

import com.iflytek.readassistant.biz.share.entities.ShareData;
import com.iflytek.readassistant.dependency.base.event.BaseEvent;
import com.iflytek.readassistant.route.share.ShareRouteCallback;
import com.iflytek.ys.common.share.model.ShareChannel;

import java.util.List;

/**
 * 分享presenter：开始一次分享，分享框中选了渠道后分享到该渠道
 */
public interface ShareContract extends BaseEvent {

    /**
     * 开始分享：多个渠道时显示分享框，只有一个渠道时直接分享
     */
    void startShare(Context context, ShareData shareData, List<ShareChannel> shareChannels,
                    ShareRouteCallback callback);

    /**
     * 分享框中选择了渠道
     */
    void onChannelSelected(ShareChannel shareChannel);
}
