/*
 * Posts a SwitchDocumentPageEvent with page 0 on the MAIN bus instead of calling a pager directly,
 * so the page switch is left to whoever handles that event. Index 0 is the AddArticleFragment
 * position in DocumentPagerAdapter.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.documentlist.ui.addarticle;

import android.view.View;

import com.iflytek.readassistant.biz.listenfavorite.ui.event.SwitchDocumentPageEvent;
import com.iflytek.readassistant.dependency.eventbus.EventBusChannel;
import com.iflytek.readassistant.dependency.eventbus.EventBusHelper;

/**
 * 空听单的跳转按钮：切换到添加文章页
 */
final class ErrorJumpListener implements View.OnClickListener {
    private final DocumentListFragment fragment;

    ErrorJumpListener(DocumentListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        EventBusHelper.getBus(EventBusChannel.MAIN).post(new SwitchDocumentPageEvent(0));
    }
}
