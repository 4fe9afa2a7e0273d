/*
 * Creates the two pages of the speaker dialog on demand. Position 0 builds a SpeakerChooseView
 * wired to primaryListener and any other position an OfflineSpeakerChooseView wired to
 * secondaryListener; each starts with the dialog's selectedSpeaker marked and is stored on the
 * dialog as primaryPanel or secondaryPanel, which the panel listeners use to reset the other page.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.dialog;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.customview.OfflineSpeakerChooseView;
import com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.customview.SpeakerChooseView;

/**
 * 发音人选择框的两页：第0页在线发音人，第1页离线发音人；页面第一次创建时选中当前发音人
 */
final class SpeakerPanelPagerAdapter extends PagerAdapter {

    final SpeakerChooseDialog dialog;

    SpeakerPanelPagerAdapter(SpeakerChooseDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public int getCount() {
        // Page count follows tabTitles, so it and the page order must agree.
        return dialog.tabTitles.length;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View page;
        if (position == 0) {
            SpeakerChooseView view = new SpeakerChooseView(dialog.activity);
            view.setListener(dialog.primaryListener);
            view.selectSpeaker(dialog.selectedSpeaker);
            dialog.primaryPanel = view;
            page = view;
        } else {
            OfflineSpeakerChooseView view = new OfflineSpeakerChooseView(dialog.activity);
            view.setListener(dialog.secondaryListener);
            view.markSelected(dialog.selectedSpeaker);
            dialog.secondaryPanel = view;
            page = view;
        }
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The page object is the view itself, which is why isViewFromObject compares by identity.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
