package com.iflytek.readassistant.biz.detailpage.ui;

/**
 * 详情页打开的内容类型
 */
public enum DataType {
    /**
     * 网址：运营页等，分享内容取自extraJson
     */
    URL,
    /**
     * 文章
     */
    ARTICLE
}
