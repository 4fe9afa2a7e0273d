/*
 * Every ExploreView command does nothing and every query reports the "nothing shown" state, so
 * presenter code can call the view without checking for one.
 */
package com.iflytek.readassistant.biz.explore.presenter;

import com.iflytek.readassistant.biz.explore.main.tab.ExploreTabPage;
import com.iflytek.readassistant.route.data.model.Channel;

import java.util.List;

/**
 * presenter没有视图（已解除）时使用的空视图：什么都不做，没有当前页面，不可见
 */
final class NullExploreView implements ExploreView {

    @Override
    public void showChannels(List<Channel> channels) {
    }

    @Override
    public void setCurrentTab(int tabPos) {
    }

    @Override
    public int getCurrentTab() {
        // -1 is outside every valid tab index, so a comparison with a real tab position never
        // matches.
        return -1;
    }

    @Override
    public ExploreTabPage getCurrentPage() {
        return null;
    }

    @Override
    public boolean getUserVisibleHint() {
        // Reports not visible, so checks on getUserVisibleHint fail while no screen is attached.
        return false;
    }

    @Override
    public void hideProgress() {
    }

    @Override
    public void showError(String errMsg) {
    }

    @Override
    public void showToast(String message) {
    }
}
