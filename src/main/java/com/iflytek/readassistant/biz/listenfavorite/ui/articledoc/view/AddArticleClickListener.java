/*
 * Click handler for the add-article row at the end of the list. It posts a SwitchDocumentPageEvent
 * with argument 0 on the MAIN event bus channel, and whatever listens on that channel performs the
 * switch.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.articledoc.view;

import android.view.View;

import com.iflytek.readassistant.biz.listenfavorite.ui.event.SwitchDocumentPageEvent;
import com.iflytek.readassistant.dependency.eventbus.EventBusChannel;
import com.iflytek.readassistant.dependency.eventbus.EventBusHelper;

/**
 * 列表末尾的“添加文章”：切换到添加文章页
 */
final class AddArticleClickListener implements View.OnClickListener {
    private final DocumentAddArticleView view;

    AddArticleClickListener(DocumentAddArticleView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        EventBusHelper.getBus(EventBusChannel.MAIN).post(new SwitchDocumentPageEvent(0));
    }
}
