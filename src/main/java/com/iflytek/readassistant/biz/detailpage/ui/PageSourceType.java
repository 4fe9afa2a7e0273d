package com.iflytek.readassistant.biz.detailpage.ui;

/**
 * 详情页由哪里打开
 */
public enum PageSourceType {
    /**
     * 由运营活动网页打开
     */
    ACTIVITY_URL
}
