/*
 * Integer constants naming the two tabs of the home article page.
 */
package com.iflytek.readassistant.route.common.model;

/**
 * 首页文章页的标签类型
 */
public final class TabType {
    /**
     * 资讯
     */
    public static final int NEWS = 1;
    /**
     * 订阅
     */
    public static final int SUBSCRIBE = 2;

    /**
     * Private, so this constant holder is never instantiated.
     */
    private TabType() {
    }
}
