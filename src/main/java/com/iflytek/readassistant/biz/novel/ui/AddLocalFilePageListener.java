/*
 * Reacts to page changes in the add-local-file activity's two-page pager, where page 0 is the file
 * explorer and any other index is the document scan page. On each selection it swaps the highlight
 * color between the two tab labels. It then acts on the fragment the adapter reports as current:
 * it refreshes the explorer or clears the scan list's selection. Finally it records a statistics
 * event tagged with the scene. Scroll callbacks do nothing.
 */
package com.iflytek.readassistant.biz.novel.ui;

import android.support.v4.view.ViewPager;

import com.iflytek.readassistant.biz.home.main.fragment.BaseLazyFragment;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.DripEventBuilder;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.ys.common.skin.manager.SkinHelper;

final class AddLocalFilePageListener implements ViewPager.OnPageChangeListener {
    final AddLocalFileActivity activity;

    AddLocalFilePageListener(AddLocalFileActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Only index 0 takes the explorer branch; every other index falls into the scan branch, so
        // a third page would be treated as the scan tab.
        if (position == 0) {
            SkinHelper.with(activity.explorerTextView).setAttr("textColor", R.color.ra_color_main).apply(false);
            SkinHelper.with(activity.scanTxtTextView).setAttr("textColor", R.color.ra_color_title).apply(false);

            // The current fragment is type-checked before the cast; if the adapter returns null or
            // a fragment of another kind, no refresh happens.
            BaseLazyFragment current = activity.pagerAdapter.getCurrentFragment();
            if (current != null && current instanceof ExplorerFragment) {
                ((ExplorerFragment) current).refresh();
            }
            // Both branches record the same event id, and only d_scene tells them apart: "0" for
            // the explorer and "1" for the scan page.
            DataStatisticsHelper.recordOpEventBuilder("FT01004",
                    DripEventBuilder.create().put("d_scene", "0"));
        } else {
            SkinHelper.with(activity.explorerTextView).setAttr("textColor", R.color.ra_color_title).apply(false);
            SkinHelper.with(activity.scanTxtTextView).setAttr("textColor", R.color.ra_color_main).apply(false);
            BaseLazyFragment current = activity.pagerAdapter.getCurrentFragment();
            if (current != null && current instanceof LocalDocumentScanFragment) {
                ((LocalDocumentScanFragment) current).clearSelection();
            }
            DataStatisticsHelper.recordOpEventBuilder("FT01004",
                    DripEventBuilder.create().put("d_scene", "1"));
            // Selecting the scan page also records a second, separate event.
            DataStatisticsHelper.recordOpEvent("FT14015");
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
