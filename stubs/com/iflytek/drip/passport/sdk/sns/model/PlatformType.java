/* Stand-in for the maker's passport SDK (com.iflytek.drip.passport): the open platforms it signs in through. */
package com.iflytek.drip.passport.sdk.sns.model;

/**
 * 开放平台类型
 */
public enum PlatformType {
    QQ,
    WEIXIN,
    WEIBO
}
