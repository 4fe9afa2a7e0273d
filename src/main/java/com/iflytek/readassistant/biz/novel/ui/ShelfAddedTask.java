/*
 * Runs after a book is added to the shelf. It shows a toast, then posts a NovelShelfEvent carrying
 * the novel's id on the NOVEL_DETAIL bus channel for the detail page to act on.
 */
package com.iflytek.readassistant.biz.novel.ui;

import com.iflytek.readassistant.biz.novel.controller.event.NovelShelfEvent;
import com.iflytek.readassistant.dependency.eventbus.EventBusChannel;
import com.iflytek.readassistant.dependency.eventbus.EventBusHelper;

/**
 * 书已加入书架：提示用户，并通知详情页刷新“加入书架”按钮
 */
final class ShelfAddedTask implements Runnable {
    final NovelDetailActivity activity;

    ShelfAddedTask(NovelDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.showToast("已加入书架");
        // Only subscribers on the NOVEL_DETAIL channel receive the event.
        EventBusHelper.getBus(EventBusChannel.NOVEL_DETAIL).post(new NovelShelfEvent(activity.novel.getId()));
    }
}
