package com.iflytek.readassistant.route.share.model;

/**
 * 分享场景，决定分享内容和分享后的处理
 */
public enum ShareScene {
    /**
     * 分享文章
     */
    SHARE_ARTICLE,
    /**
     * 分享文章领取奖励（活动）
     */
    SHARE_REWARD,
    /**
     * 分享用户自己分享过的文章
     */
    USER_SHARE
}
