/*
 * Serializable pair of addresses for one article picture. url is set through setUrl, for example
 * by ArticleInfo.parseJson, while originUrl has no setter here and is only read back.
 */
package com.iflytek.readassistant.route.common.entities;

import java.io.Serializable;

/**
 * 文章配图
 */
public class ArticleImageInfo implements Serializable {
    /**
     * 图片地址
     */
    private String url;
    /**
     * 原图地址
     */
    private String originUrl;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getOriginUrl() {
        return originUrl;
    }

    @Override
    public String toString() {
        return "ArticleImageInfo{url='" + url + "', originUrl='" + originUrl + "'}";
    }
}
