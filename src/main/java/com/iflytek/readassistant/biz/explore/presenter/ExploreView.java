/*
 * Contract between the explore presenter and its screen: channel tabs and pages, the current tab,
 * visibility and progress. BaseView's hideLoading is routed to hideProgress, so both names end the
 * same indicator.
 */
package com.iflytek.readassistant.biz.explore.presenter;

import com.iflytek.readassistant.biz.explore.main.tab.ExploreTabPage;
import com.iflytek.readassistant.dependency.base.ui.view.BaseView;
import com.iflytek.readassistant.route.data.model.Channel;

import java.util.List;

/**
 * 兴趣探索页：频道标签和频道页面
 */
public interface ExploreView extends BaseView {

    /**
     * 显示频道列表（标签和页面）
     */
    void showChannels(List<Channel> channels);

    void setCurrentTab(int tabPos);

    int getCurrentTab();

    /**
     * 当前频道的页面，没有时为null
     */
    ExploreTabPage getCurrentPage();

    /**
     * 兴趣探索页是否对用户可见
     */
    boolean getUserVisibleHint();

    void hideProgress();

    @Override
    default void hideLoading() {
        hideProgress();
    }
}
