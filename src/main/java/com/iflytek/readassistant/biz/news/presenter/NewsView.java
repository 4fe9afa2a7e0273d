/*
 * Presenter contract for a news channel page; the default methods map the page-facing setView,
 * start, refresh and onUserVisibleChanged onto attachView, requestFirst, requestRefresh and
 * onPageVisibilityChanged.
 */
package com.iflytek.readassistant.biz.news.presenter;

import com.iflytek.readassistant.biz.news.ui.ChannelView;
import com.iflytek.readassistant.dependency.base.data.BaseData;
import com.iflytek.readassistant.route.data.model.Channel;

/**
 * 资讯频道页面所用的presenter：页面通过它加载和刷新频道的文章
 */
public interface NewsView {

    /**
     * 绑定数据模型（NewsModel）并载入它的缓存
     */
    void bindModel(Object data);

    void bindModel(BaseData data);

    /**
     * 设置页面（presenter的视图）
     */
    void attachView(Object view);

    /**
     * 页面初始化后显示已有的数据
     */
    void requestFirst();

    /**
     * 下拉刷新（正在请求时不做）
     */
    void requestRefresh();

    Channel getChannel();

    void onPageVisibilityChanged(boolean visible);

    void showToast(String toast);

    void destroy();

    /**
     * attachView takes Object, so the ChannelView type is enforced only through this default.
     */
    default void setView(ChannelView view) {
        attachView(view);
    }

    default void start() {
        requestFirst();
    }

    default void refresh() {
        requestRefresh();
    }

    default void onUserVisibleChanged(boolean visible) {
        onPageVisibilityChanged(visible);
    }
}
