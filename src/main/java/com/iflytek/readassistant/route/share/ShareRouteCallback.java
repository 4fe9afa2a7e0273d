package com.iflytek.readassistant.route.share;

import com.iflytek.ys.common.share.model.ShareChannel;

/**
 * 分享结果回调
 */
public interface ShareRouteCallback {

    /**
     * 分享完成
     *
     * @param channel   分享渠道
     * @param articleId 分享的文章id，分享的不是文章时为null
     * @param shareUrl  分享出去的地址，没有时为null
     */
    void onShareFinished(ShareChannel channel, String articleId, String shareUrl);

    /**
     * 分享失败
     *
     * @param channel   分享渠道，渠道无效时为null
     * @param errorCode 错误码
     * @param errorMsg  错误描述
     */
    void onShareError(ShareChannel channel, String errorCode, String errorMsg);
}
