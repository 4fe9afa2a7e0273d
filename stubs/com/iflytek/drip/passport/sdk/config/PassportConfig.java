/* Stand-in for the maker's passport SDK (com.iflytek.drip.passport): the settings PassportSdk.init takes
 * (the app key is for the passport server, which the stand-in does not reach, so it is not kept). */
package com.iflytek.drip.passport.sdk.config;

/**
 * 通行证配置, 由PassportConfigBuilder生成
 */
public final class PassportConfig {
    final String appId;
    final boolean debug;
    final String qqAppId;
    final String wxAppId;
    final String weiboAppId;
    final String redirectUrl;

    PassportConfig(PassportConfigBuilder builder) {
        this.appId = builder.appId;
        this.debug = builder.debug;
        this.qqAppId = builder.qqAppId;
        this.wxAppId = builder.wxAppId;
        this.weiboAppId = builder.weiboAppId;
        this.redirectUrl = builder.redirectUrl;
    }

    public String getAppId() {
        return appId;
    }

    public boolean isDebug() {
        return debug;
    }

    public String getQqAppId() {
        return qqAppId;
    }

    public String getWxAppId() {
        return wxAppId;
    }

    public String getWeiboAppId() {
        return weiboAppId;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }
}
