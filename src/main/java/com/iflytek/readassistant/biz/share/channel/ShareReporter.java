/*
 * Passes a share failure to the initiator's callback with the channel, error code and message;
 * with no callback, as in sharePicture, the failure is dropped.
 */
package com.iflytek.readassistant.biz.share.channel;

import com.iflytek.readassistant.route.share.ShareRouteCallback;
import com.iflytek.ys.common.share.model.ShareChannel;

/**
 * 把分享失败交给分享的发起者
 */
public final class ShareReporter {

    private ShareReporter() {
    }

    /**
     * @param callback 分享结果回调，为null时不做
     */
    public static void reportResult(ShareRouteCallback callback, ShareChannel channel, String errorCode,
                                    String errorMsg) {
        if (callback != null) {
            callback.onShareError(channel, errorCode, errorMsg);
        }
    }
}
