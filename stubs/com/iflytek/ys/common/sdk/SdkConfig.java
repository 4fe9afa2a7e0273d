/* Stand-in for the maker's shared library (com.iflytek.ys): the settings of the speech SDK. */
package com.iflytek.ys.common.sdk;

/**
 * 语音SDK配置
 */
public final class SdkConfig {
    String appId;
    String appKey;
    String secretKey;
    String url;
    String host;
    String uid;
    boolean loggingEnabled;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }

    /**
     * 服务地址
     */
    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * 合成服务的主机，如"synth.example:80"
     */
    public void setHost(String host) {
        this.host = host;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * 开启合成日志，每次合成结束时交给注册的LogRecorder
     */
    public void enableLogging() {
        this.loggingEnabled = true;
    }

    @Override
    public String toString() {
        return "SdkConfig{appId=" + appId + ", url=" + url + ", host=" + host + ", uid=" + uid
                + ", logging=" + loggingEnabled + "}";
    }
}
