/*
 * Supplies the two fixed pages of the document tab: position 0 is AddArticleFragment and any other
 * position is the sub-tab fragment.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.documentlist.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.iflytek.readassistant.biz.listenfavorite.ui.documentlist.ui.addarticle.AddArticleFragment;
import com.iflytek.readassistant.biz.listenfavorite.ui.documentlist.ui.addarticle.DocumentSubTabFragment;

/**
 * 文档标签的两页：添加文章、我的听单
 */
public final class DocumentPagerAdapter extends FragmentPagerAdapter {

    public DocumentPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public Fragment getItem(int position) {
        // A new fragment is built on each call. FragmentPagerAdapter only calls getItem when it
        // holds no fragment for that position yet.
        return position == 0 ? new AddArticleFragment() : new DocumentSubTabFragment();
    }

    @Override
    public int getCount() {
        // Must match the branches in getItem. A larger count would map every extra position to
        // another DocumentSubTabFragment.
        return 2;
    }
}
