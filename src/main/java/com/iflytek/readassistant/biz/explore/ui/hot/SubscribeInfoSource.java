/*
 * Six distinct int codes from 1 to 6, in a class that cannot be instantiated. SubscribeSourceType
 * re-exports four of them, so values from either class can be compared directly.
 */
package com.iflytek.readassistant.biz.explore.ui.hot;

/**
 * 订阅源卡片所在的位置，订阅操作的统计按它区分
 */
public final class SubscribeInfoSource {
    /** 资讯列表中的热门订阅源 */
    public static final int HOT = 1;
    /** 精选订阅源 */
    public static final int FEATURED = 2;
    /** 订阅源详情页顶部 */
    public static final int DETAIL = 3;
    /** “关注的公众号”页 */
    public static final int USER = 4;
    /** 订阅源分类页 */
    public static final int MANAGE = 5;
    /** 搜索结果 */
    public static final int SEARCH = 6;

    private SubscribeInfoSource() {
    }
}
