/*
 * Supplies three pages to a ViewPager, building a new fragment each time getItem is called.
 * FragmentStatePagerAdapter keeps only the saved state of pages it removes, so a page returned
 * later is rebuilt here.
 */
package com.iflytek.readassistant.biz.home.main.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.iflytek.readassistant.biz.explore.view.ExploreFragment;
import com.iflytek.readassistant.biz.listenfavorite.ui.documentlist.ui.addarticle.DocumentMainFragment;
import com.iflytek.readassistant.biz.novel.ui.FileDocListFragment;
import com.iflytek.readassistant.biz.settings.SettingsFragment;

public final class HomePagerAdapter extends FragmentStatePagerAdapter {

	public HomePagerAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public final Fragment getItem(int position) {
 		// Position 0 yields DocumentMainFragment and 1 yields FileDocListFragment; every other
 		// position, including 2 (the last of the three counted pages), falls to SettingsFragment.
 		switch (position) {
			case -1:
				return new ExploreFragment();
			case 0:
				return new DocumentMainFragment();
			case 1:
				return new FileDocListFragment();
			default:
				return new SettingsFragment();
		}
	}

	@Override
	public final int getCount() {
		return 3;
	}

}
