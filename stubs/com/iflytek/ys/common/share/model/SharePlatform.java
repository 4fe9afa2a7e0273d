/* Stand-in for the maker's shared library (com.iflytek.ys): the platforms the share SDK can share to. */
package com.iflytek.ys.common.share.model;

/**
 * 分享平台
 */
public enum SharePlatform {
    /** 微信朋友圈 */
    WX_TIME_LINE,
    /** 微信好友 */
    WX_FRIEND,
    /** 新浪微博 */
    WB,
    /** QQ好友 */
    QQ_FRIEND,
    /** QQ空间 */
    QQ_QZONE
}
