/* Stand-in for the maker's passport SDK (com.iflytek.drip.passport): builder of the settings PassportSdk.init takes. */
package com.iflytek.drip.passport.sdk.config;

/**
 * 通行证配置构建
 */
public final class PassportConfigBuilder {
    String appKey;
    String appId;
    boolean debug;
    String qqAppId;
    String wxAppId;
    String weiboAppId;
    String redirectUrl;

    public PassportConfigBuilder setAppKey(String appKey) {
        this.appKey = appKey;
        return this;
    }

    public PassportConfigBuilder setAppId(String appId) {
        this.appId = appId;
        return this;
    }

    public PassportConfigBuilder setDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public PassportConfigBuilder setQqAppId(String qqAppId) {
        this.qqAppId = qqAppId;
        return this;
    }

    public PassportConfigBuilder setWxAppId(String wxAppId) {
        this.wxAppId = wxAppId;
        return this;
    }

    /**
     * 微博的app key
     */
    public PassportConfigBuilder setWeiboAppId(String weiboAppId) {
        this.weiboAppId = weiboAppId;
        return this;
    }

    /**
     * 微博授权回调地址
     */
    public PassportConfigBuilder setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
        return this;
    }

    public PassportConfig build() {
        return new PassportConfig(this);
    }
}
