/*
 * Carries the name of the app that a download-type ad offers, readable through its single getter.
 */
package com.iflytek.readassistant.route.common.entities.ad;

import java.io.Serializable;

/**
 * 下载应用类广告的动作
 */
public class AdDownloadAction implements Serializable {
    /**
     * 应用名
     */
    private String appName;

    public String getAppName() {
        return appName;
    }
}
