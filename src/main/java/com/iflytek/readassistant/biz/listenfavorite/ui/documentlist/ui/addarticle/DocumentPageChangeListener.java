/*
 * Tracks the selected document page. Each selection updates the fragment's currentPageIndex and
 * saves the page name in the FLYSETTING settings under key_selected_document_page. Selecting page
 * 1 also clears the My Documents red dot and notifies red-dot listeners.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.documentlist.ui.addarticle;

import android.support.v4.view.ViewPager;

import com.iflytek.readassistant.biz.listenfavorite.model.RedDotManager;
import com.iflytek.ys.core.settings.SettingsManager;

/**
 * 文档标签页切换：记下当前页（下次打开时恢复），进入“我的听单”时清除它的红点
 */
final class DocumentPageChangeListener implements ViewPager.OnPageChangeListener {
    private final DocumentMainFragment fragment;

    DocumentPageChangeListener(DocumentMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        fragment.currentPageIndex = position;
        // Position 1 is stored as document_list and every other position as add_article, matching
        // the two pages of DocumentPagerAdapter.
        SettingsManager.getSettings("FLYSETTING").putString("key_selected_document_page",
                position == 1 ? "document_list" : "add_article");
        // The need check keeps the notification from firing when no red dot is showing.
        if (position == 1 && RedDotManager.needShowMyDocumentRedDot()) {
            RedDotManager.clearMyDocumentRedDot();
            RedDotManager.notifyRedDotChanged();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
