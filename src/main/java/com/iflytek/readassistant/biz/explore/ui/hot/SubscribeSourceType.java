/*
 * Aliases HOT, USER, MANAGE and SEARCH (1, 4, 5, 6); FEATURED and DETAIL have no alias here. The
 * private constructor blocks instances.
 */
package com.iflytek.readassistant.biz.explore.ui.hot;

/**
 * 订阅源卡片所在的位置，取值与SubscribeInfoSource相同
 */
public final class SubscribeSourceType {
    public static final int HOT = SubscribeInfoSource.HOT;
    public static final int USER = SubscribeInfoSource.USER;
    public static final int MANAGE = SubscribeInfoSource.MANAGE;
    public static final int SEARCH = SubscribeInfoSource.SEARCH;

    private SubscribeSourceType() {
    }
}
