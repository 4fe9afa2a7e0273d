/*
 * Fixed two-page adapter for the playback screen's pager. Page 0 is the broadcast info fragment
 * and page 1 is the lyric fragment.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.fragment.BroadcastInfoFragment;
import com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.fragment.BroadcastLyricFragment;

/**
 * 播放页的两页：第0页为播报信息，第1页为正文
 */
public final class PlaybackPagerAdapter extends FragmentPagerAdapter {

    public PlaybackPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Any position other than 0 gives the lyric page, and with getCount returning 2 that can
        // only be position 1. FragmentPagerAdapter keeps the fragments it has added, so this is
        // called at most once per page for a given manager.
        return position == 0 ? new BroadcastInfoFragment() : new BroadcastLyricFragment();
    }

    @Override
    public int getCount() {
        return 2;
    }
}
