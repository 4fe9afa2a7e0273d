/*
 * Supplies the explore screen's channel pages from a channel list it shares with its caller. The
 * subscribe channel gets a HomeArticleFragment; every other channel gets a NewsFragment wired to a
 * presenter and model built for that channel. Because getItemPosition always answers
 * POSITION_NONE, each notifyDataSetChanged throws away every page and calls getItem again.
 * setPrimaryItem records which page is current.
 */
package com.iflytek.readassistant.biz.explore.main.view.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.iflytek.readassistant.biz.news.presenter.NewsFragmentPresenter;
import com.iflytek.readassistant.biz.news.request.NewsModel;
import com.iflytek.readassistant.biz.news.ui.NewsFragment;
import com.iflytek.readassistant.biz.subscribe.ui.article.HomeArticleFragment;
import com.iflytek.readassistant.route.data.model.Channel;

import java.util.List;

/**
 * 兴趣探索页的频道页面：固定频道“关注”（id 0000000）为订阅文章页，其余频道为资讯页。
 * 频道列表与兴趣探索页共用同一个列表对象，列表变化后notifyDataSetChanged重建所有页面
 */
public final class ExplorePagerAdapter extends FragmentStatePagerAdapter {
    /**
     * 固定的“关注”频道
     */
    public static final String SUBSCRIBE_CHANNEL_ID = "0000000";

    private final Context context;
    private final List<Channel> channels;
    private Fragment currentFragment;

    public ExplorePagerAdapter(Context context, FragmentManager fragmentManager, List<Channel> channels) {
        super(fragmentManager);
        this.context = context;
        this.channels = channels;
    }

    @Override
    public Fragment getItem(int position) {
        // The channel is looked up by index on every call, so the shared list must still hold this
        // position when the pager asks for it.
        Channel channel = channels.get(position);
        if (SUBSCRIBE_CHANNEL_ID.equals(channel.getId())) {
            return new HomeArticleFragment();
        }
        // The presenter is bound to its model before the fragment receives it.
        NewsFragmentPresenter presenter = new NewsFragmentPresenter(context, channel);
        presenter.bindModel(new NewsModel(channel));
        NewsFragment fragment = new NewsFragment();
        fragment.setPresenter(presenter);
        return fragment;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages, so the pager never calls getItem or getPageTitle against
        // it.
        return channels == null ? 0 : channels.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return channels.get(position).getName();
    }

    @Override
    public int getItemPosition(Object object) {
        // 频道列表变化后所有页面重建
        return POSITION_NONE;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // Anything that is not a Fragment resets the current page to null.
        currentFragment = object instanceof Fragment ? (Fragment) object : null;
    }

    /**
     * 当前显示的频道页面，还没有时为null
     */
    public Fragment getCurrentFragment() {
        return currentFragment;
    }
}
