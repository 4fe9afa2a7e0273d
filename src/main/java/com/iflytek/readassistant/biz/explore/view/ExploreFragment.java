/*
 * Hosts the explore screen: a lazily loaded fragment whose layout is wired in setupContent with a
 * pager, a tab indicator, a channel-edit button and a search button. It implements ExploreView for
 * ExplorePresenter, which is created and attached in onCreate, started with handleCreate once the
 * views exist, and detached in onDestroy. Resume, pause and visibility hints are passed on to the
 * presenter, and resuming after load or becoming visible posts HomeRefreshEvent on the HOME bus.
 * The channels list is one shared instance read by both the pager adapter and the indicator
 * adapter, filled in place by showChannels.
 */
package com.iflytek.readassistant.biz.explore.view;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.iflytek.readassistant.biz.explore.presenter.ExplorePresenter;
import com.iflytek.readassistant.biz.explore.presenter.ExploreView;
import com.iflytek.readassistant.biz.explore.main.tab.ExploreTabPage;
import com.iflytek.readassistant.biz.explore.main.view.adapter.ExplorePagerAdapter;
import com.iflytek.readassistant.biz.home.HomeRefreshEvent;
import com.iflytek.readassistant.biz.home.HomeViewPager;
import com.iflytek.readassistant.biz.home.main.fragment.BaseLazyFragment;
import com.iflytek.readassistant.dependency.eventbus.EventBusChannel;
import com.iflytek.readassistant.dependency.eventbus.EventBusHelper;
import com.iflytek.readassistant.dependency.feature.FeatureManager;
import com.iflytek.readassistant.dependency.feature.FeatureType;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.readassistant.route.Router;
import com.iflytek.readassistant.route.data.model.Channel;
import com.iflytek.readassistant.route.banner.RouteConfigService;
import com.iflytek.ys.common.skin.manager.SkinHelper;
import com.iflytek.ys.common.skin.manager.attr.SkinAttr;
import com.iflytek.ys.core.util.common.CollectionUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public final class ExploreFragment extends BaseLazyFragment implements ExploreView {
    private static final String TAG = "ExploreFragment";

    private HomeViewPager viewPager;
    private MagicIndicator magicIndicator;
    /**
     * Null until onCreate, which is why setUserVisibleHint checks it.
     */
    ExplorePresenter presenter;

    /**
     * Passed to the pager adapter at construction and read by ExploreIndicatorAdapter through
     * owner.channels; showChannels refills this same instance instead of assigning a new list.
     */
    List<Channel> channels = new ArrayList<>();
    private ExplorePagerAdapter pagerAdapter;
    private View searchButton;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.d(TAG, "onCreate()");
        presenter = new ExplorePresenter();
        presenter.attachView(this);
        Router.getService(RouteConfigService.class).init(null);
    }

    @Override
    public void setupContent(View contentView) {
        Logger.d(TAG, "onContentViewInflated()");
        // The views, pager adapter and navigator are all set up before handleCreate is called at
        // the end, because it calls showChannels and setCurrentTab, which use viewPager,
        // magicIndicator and pagerAdapter.
        viewPager = contentView.findViewById(R.id.view_pager);
        magicIndicator = contentView.findViewById(R.id.magic_indicator);
        searchButton = contentView.findViewById(R.id.btn_search);
        searchButton.setOnClickListener(searchClickListener);


        viewPager.addOnPageChangeListener(new ExplorePageChangeListener(this));

        contentView.findViewById(R.id.btn_channel_edit)
                .setOnClickListener(new ChannelEditClickListener(this));

        pagerAdapter = new ExplorePagerAdapter(getContext(), getChildFragmentManager(), channels);
        viewPager.setAdapter(pagerAdapter);

        CommonNavigator navigator = new CommonNavigator(getContext());
        SkinHelper.with(navigator)
                .addAttrs(new SkinAttr("commonNavigatorChange"));

        navigator.setAdapter(new ExploreIndicatorAdapter(this));
        magicIndicator.setNavigator(navigator);

        // SHOW_DIVIDER_MIDDLE draws the divider only between titles, not before the first or after
        // the last.
        LinearLayout titleContainer = navigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerDrawable(new DividerDrawable(this));

        // Links indicator and pager so scrolling and selection move together in both directions.
        ViewPagerHelper.bind(magicIndicator, viewPager);

        // Applied after the navigator is attached so its skin attribute is included.
        SkinHelper.with(contentView).apply(true);

        presenter.handleCreate();
        searchButton.setVisibility(FeatureManager.getInstance().isEnabled(FeatureType.SEARCH)
                ? View.GONE : View.VISIBLE);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.ra_fragment_explore;
    }

    @Override
    public void showError(String error) {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showChannels(List<Channel> channels) {
        // Cleared and refilled rather than replaced; a null or empty input leaves the list empty,
        // so the indicator count becomes 0.
        this.channels.clear();
        if (!CollectionUtils.isEmpty(channels)) {
            this.channels.addAll(channels);
        }
        magicIndicator.getNavigator().notifyDataSetChanged();
        pagerAdapter.notifyDataSetChanged();
    }

    @Override
    public void setCurrentTab(int tabPos) {
        // Passing false jumps straight to the page without scrolling animation.
        viewPager.setCurrentItem(tabPos, false);
    }

    @Override
    public int getCurrentTab() {
        return viewPager.getCurrentItem();
    }

    @Override
    public ExploreTabPage getCurrentPage() {
        // Returns null when the adapter has no current fragment or it is not an ExploreTabPage;
        // the presenter checks for null before every call.
        Fragment fragment = pagerAdapter.getCurrentFragment();
        return fragment instanceof ExploreTabPage ? (ExploreTabPage) fragment : null;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Logger.d(TAG, "onCreateView()");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        Logger.d(TAG, "onDestroyView()");
        super.onDestroyView();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Logger.d(TAG, "onAttach()");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Logger.d(TAG, "onDetach()");
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Logger.d(TAG, "onActivityCreated()");
    }

    @Override
    public void onStart() {
        super.onStart();
        Logger.d(TAG, "onStart()");
    }

    @Override
    public void onStop() {
        super.onStop();
        Logger.d(TAG, "onStop()");
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.d(TAG, "onResume()");
        // The presenter hears of the resume first; the refresh event is posted only once lazy
        // content has loaded.
        presenter.handleResume();
        if (isLoaded()) {
            EventBusHelper.getBus(EventBusChannel.HOME)
                    .post(new HomeRefreshEvent());
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        Logger.d(TAG, "setUserVisibleHint() isVisibleToUser = " + isVisibleToUser);
        // Hints can arrive before onCreate has built the presenter, so they are skipped then.
        if (presenter != null) {
            presenter.handleUserVisibleHint(isVisibleToUser);
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Each time the lazy fragment becomes visible, a refresh is requested on the HOME bus.
        EventBusHelper.getBus(EventBusChannel.HOME)
                .post(new HomeRefreshEvent());
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.d(TAG, "onPause()");
        presenter.handlePause();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.d(TAG, "onDestroy()");
        // Detaching unregisters the presenter from the event buses.
        presenter.detachView();
    }

    /**
     * Set during construction, so it already exists when setupContent attaches it to the search
     * button.
     */
    private View.OnClickListener searchClickListener = new SearchClickListener(this);
}
