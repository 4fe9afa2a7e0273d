/*
 * Connects the explore screen's channel tabs to the channel store and keeps the current tab page
 * told about lifecycle changes. handleCreate loads channels from ChannelDataProvider, shows them,
 * restores the saved tab and registers on the CHANNEL and HOME buses; detachView unregisters from
 * both. Tab clicks either re-notify the page already shown or switch pages, and each page
 * selection is written back to the manager. Resume, pause and visibility hints become foreground
 * or background calls on the current tab page, gated by the created and firstResume flags. getView
 * swaps in a fallback view after detaching.
 */
package com.iflytek.readassistant.biz.explore.presenter;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.iflytek.readassistant.biz.channel.logic.event.ChannelListChangedEvent;
import com.iflytek.readassistant.biz.channel.logic.event.ChannelOrderChangedEvent;
import com.iflytek.readassistant.biz.channel.impl.ChannelDataProvider;
import com.iflytek.readassistant.biz.channel.logic.manager.ChannelManager;
import com.iflytek.readassistant.biz.explore.main.tab.ExploreTabPage;
import com.iflytek.readassistant.biz.home.HomeTabClickEvent;
import com.iflytek.readassistant.dependency.base.ui.view.Presenter;
import com.iflytek.readassistant.dependency.eventbus.EventBusChannel;
import com.iflytek.readassistant.dependency.eventbus.EventBusHelper;
import com.iflytek.readassistant.route.common.RouteEvent;
import com.iflytek.readassistant.route.data.model.Channel;
import com.iflytek.ys.core.util.log.Logger;

import java.util.List;

/**
 * 兴趣探索页面presenter
 */
public final class ExplorePresenter extends Presenter<ExploreView> {
    private static final String TAG = "ExplorePresenter";

    /**
     * Assigned only in handleCreate, so handlePageSelected, refreshChannels and the event handler
     * must not run before it.
     */
    private ChannelManager channelManager;
    private List<Channel> channels;
    /**
     * 兴趣探索页是否已执行{@link #handleCreate()}
     */
    private boolean created;
    /**
     * 是否是初次在前台
     */
    private boolean firstResume = true;

    /**
     * Sets created first so later pause and visibility callbacks start dispatching, and registers
     * for events only after the initial list and tab are on screen.
     */
    public void handleCreate() {
        Logger.d(TAG, "handleCreate()");
        created = true;
        channelManager = ChannelDataProvider.getInstance();
        channels = channelManager.getChannels();
        getView().showChannels(channels);
        int currentTab = channelManager.getCurrentPosition();
        getView().setCurrentTab(currentTab);
        EventBusHelper.register(this, EventBusChannel.CHANNEL, EventBusChannel.HOME);
    }

    public void handleTabClick(int position) {
        Logger.d(TAG, "handleTabClick() index = " + position);
        // Tapping the tab already shown (e.g. current 2, tap 2) tells that page it was reselected;
        // any other index just moves the pager.
        if (getView().getCurrentTab() == position) {
            Logger.d(TAG, "dispatchTabClick()");
            ExploreTabPage currentTabPage = getView().getCurrentPage();
            if (currentTabPage != null) {
                currentTabPage.onTabReselected();
            }
        } else {
            getView().setCurrentTab(position);
        }

    }

    public void handlePageSelected(int position) {
        Logger.d(TAG, "handlePageSelected() index = " + position);
        // Stored in the manager so the next handleCreate or refreshChannels restores this page.
        channelManager.setCurrentPosition(position);
    }

    public void handleResume() {
        Logger.d(TAG, "handleResume() isVisibleToUser = " +
                getView().getUserVisibleHint());
        // The first resume sends nothing; only later resumes, and only while the fragment is
        // visible, bring the current page to the foreground.
        if (firstResume) {
            firstResume = false;
        } else {
            if (getView().getUserVisibleHint()) {
                dispatchExplorePageForeground();
            }
        }
    }

    public void handlePause() {
        Logger.d(TAG, "handlePause() isVisibleToUser = " +
                getView().getUserVisibleHint());
        // Before handleCreate there are no pages to notify.
        if (!created) {
            return;
        }
        ExploreView view = getView();
        // When the host activity is finishing, no background call is sent to the page.
        if (view instanceof Fragment) {
            Activity activity = ((Fragment) view).getActivity();
            if (activity != null && activity.isFinishing()) {
                return;
            }
        }
        // Only a visible page is sent to the background, the same check handleResume makes.
        if (getView().getUserVisibleHint()) {
            dispatchExplorePageBackground();
        }
    }

    private void dispatchExplorePageForeground() {
        Logger.d(TAG, "dispatchExplorePageForeground()");
        ExploreTabPage currentPage = getView().getCurrentPage();
        if (currentPage != null) {
            currentPage.onPageForeground();
        }
    }

    private void dispatchExplorePageBackground() {
        Logger.d(TAG, "dispatchExplorePageBackground()");
        ExploreTabPage currentPage = getView().getCurrentPage();
        if (currentPage != null) {
            currentPage.onPageBackground();
        }
    }

    public void handleUserVisibleHint(boolean isVisibleToUser) {
        Logger.d(TAG, "handleUserVisibleHint() isVisibleToUser = " + isVisibleToUser);
        // The fragment can receive visibility hints before its content is set up; those are
        // dropped.
        if (!created) {
            return;
        }
        if (!isVisibleToUser) {
            dispatchExplorePageBackground();
        } else {
            dispatchExplorePageForeground();
        }
    }

    /**
     * Receives events from the CHANNEL and HOME buses registered in handleCreate.
     */
    public void onEventMainThread(RouteEvent event) {
        if (event instanceof ChannelListChangedEvent) {
            // The new list is shown first, then the saved position (as in handleCreate), so the
            // pager does not clamp the position to the old page count.
            channels = channelManager.getChannels();
            getView().showChannels(channels);
            refreshChannels();
        } else if (event instanceof HomeTabClickEvent) {
            int tabIndex = ((HomeTabClickEvent) event).tabIndex;
            // Only tabIndex -1 is forwarded to the current page; every other index is ignored
            // here.
            if (-1 == tabIndex) {
                Logger.d(TAG, "dispatchExploreTabClick()");
                ExploreTabPage currentPage = getView().getCurrentPage();
                if (currentPage != null) {
                    currentPage.onExploreTabClick();
                }
            }
        } else if (event instanceof ChannelOrderChangedEvent) {
            // The list itself is not reloaded for a reorder; only the saved position is applied to
            // the pager again.
            refreshChannels();
        }
    }

    private void refreshChannels() {
        int currentTab = channelManager.getCurrentPosition();
        getView().setCurrentTab(currentTab);
    }

    /**
     * Undoes the registration made in handleCreate; after this, view calls go to the fallback
     * view.
     */
    @Override
    public void detachView() {
        super.detachView();
        EventBusHelper.unregister(this, EventBusChannel.CHANNEL, EventBusChannel.HOME);
    }

    // Falls back to an empty view so calls after detaching do nothing
    private ExploreView getView() {
        return view != null ? view : new NullExploreView();
    }
}
