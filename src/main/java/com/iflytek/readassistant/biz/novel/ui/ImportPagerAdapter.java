/*
 * Supplies the import screen's pages to a view pager. getItem creates a new fragment for each
 * position. setPrimaryItem records the page currently on screen so that callers can reach it
 * through getCurrentFragment.
 */
package com.iflytek.readassistant.biz.novel.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.iflytek.readassistant.biz.home.main.fragment.BaseLazyFragment;

/**
 * 导入页的两页：0文件浏览，1扫描本地文档
 */
final class ImportPagerAdapter extends FragmentPagerAdapter {

    private BaseLazyFragment currentFragment;

    ImportPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when its FragmentManager holds no fragment for the
        // position yet. Any position other than 0 gives the scan page.
        return position == 0 ? new ExplorerFragment() : new LocalDocumentScanFragment();
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // An object that is not a BaseLazyFragment clears the field instead of leaving the
        // previous page in it.
        currentFragment = object instanceof BaseLazyFragment ? (BaseLazyFragment) object : null;
    }

    /**
     * 当前显示的页，还没有显示时为null
     */
    BaseLazyFragment getCurrentFragment() {
        return currentFragment;
    }
}
