/*
 * Holds what tapping an ad does: a detail page address and an address for the system browser, both
 * read-only.
 */
package com.iflytek.readassistant.route.data.model.extra;

import java.io.Serializable;

/**
 * 广告的点击动作
 */
public class AdsAction implements Serializable {
    /**
     * 详情页地址
     */
    private String detailUrl;
    /**
     * 用系统浏览器打开的地址
     */
    private String openUrl;

    public String getDetailUrl() {
        return detailUrl;
    }

    public String getOpenUrl() {
        return openUrl;
    }
}
