/*
 * Builds the sub-pages of My Documents: position 0 is the favorites list, 1 the share page, and
 * any other position the history page. The page count is the number of tab titles in the owning
 * fragment, so a title added without a case here becomes another history page.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.documentlist.ui.addarticle;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * 我的听单的三个子页：收藏（听单列表）、分享、历史
 */
final class SubTabPagerAdapter extends FragmentPagerAdapter {
    private final DocumentSubTabFragment fragment;

    SubTabPagerAdapter(DocumentSubTabFragment fragment, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.fragment = fragment;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new DocumentListFragment();
            case 1:
                return new UserSharePage();
            default:
                return new ReadHistoryPage();
        }
    }

    @Override
    public int getCount() {
        return fragment.tabTitles.length;
    }
}
