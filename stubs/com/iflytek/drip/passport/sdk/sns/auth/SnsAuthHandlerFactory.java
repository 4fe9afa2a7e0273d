/* Stand-in for the maker's passport SDK (com.iflytek.drip.passport): picks the auth handler of a platform. */
package com.iflytek.drip.passport.sdk.sns.auth;

import com.iflytek.drip.passport.sdk.sns.model.PlatformType;

public final class SnsAuthHandlerFactory {
    private SnsAuthHandlerFactory() {
    }

    /**
     * 每次授权新建一个处理对象
     */
    public static AuthHandler createHandler(PlatformType type) {
        if (type == null) {
            return null;
        }
        switch (type) {
            case QQ:
                return new QqAuthHandler();
            case WEIXIN:
                return new WxAuthHandler();
            case WEIBO:
                return new WeiboAuthHandler();
            default:
                return null;
        }
    }
}
