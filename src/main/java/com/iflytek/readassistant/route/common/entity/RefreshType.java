package com.iflytek.readassistant.route.common.entity;

/**
 * 列表刷新方式
 */
public enum RefreshType {
    /**
     * 下拉刷新
     */
    pull_down,
    /**
     * 上拉加载更多
     */
    pull_up
}
