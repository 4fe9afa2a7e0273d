/* Stand-in for the maker's passport SDK (com.iflytek.drip.passport): app ids of the open platforms. */
package com.iflytek.drip.passport.sdk.sns.model;

/**
 * 开放平台配置信息
 */
public final class AppConfig {
    private final String qqAppId;
    private final String wxAppId;
    private final String weiboAppKey;
    private final String weiboRedirectUrl;

    public AppConfig(String qqAppId, String wxAppId, String weiboAppKey, String weiboRedirectUrl) {
        this.qqAppId = qqAppId;
        this.wxAppId = wxAppId;
        this.weiboAppKey = weiboAppKey;
        this.weiboRedirectUrl = weiboRedirectUrl;
    }

    public String getQqAppId() {
        return qqAppId;
    }

    public String getWxAppId() {
        return wxAppId;
    }

    public String getWeiboAppKey() {
        return weiboAppKey;
    }

    public String getWeiboRedirectUrl() {
        return weiboRedirectUrl;
    }

    @Override
    public String toString() {
        return "AppConfig{qqAppId='" + qqAppId + "', wxAppId='" + wxAppId + "', weiboAppKey='" + weiboAppKey
                + "', weiboRedirectUrl='" + weiboRedirectUrl + "'}";
    }
}
