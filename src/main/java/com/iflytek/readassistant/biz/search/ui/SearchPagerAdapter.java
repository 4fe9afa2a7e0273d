/*
 * Supplies the fragment for each of the three search result tabs by position.
 */
package com.iflytek.readassistant.biz.search.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * 搜索结果的三页，顺序同SearchActivity.searchTypes：文章、订阅号、小说
 */
final class SearchPagerAdapter extends FragmentPagerAdapter {
    private static final int PAGE_COUNT = 3;

    SearchPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Position 1 is subscribe and position 2 is novel; 0 and any other value fall to the
        // article page, so this never returns null.
        switch (position) {
            case 1:
                return new SearchSubscribeFragment();
            case 2:
                return new SearchNovelFragment();
            default:
                return new SearchArticleFragment();
        }
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }
}
