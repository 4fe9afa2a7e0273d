/*
 * Receives the result of loading the shelf list and turns it into events. Every outcome, success
 * or failure, is posted as a NovelListEvent on the NOVEL_THREAD channel. A success also triggers
 * NovelListController's update event. The loaded list itself is only counted for the log.
 */
package com.iflytek.readassistant.biz.novel.controller;

import com.iflytek.readassistant.biz.novel.controller.event.NovelListEvent;
import com.iflytek.readassistant.dependency.eventbus.EventBusChannel;
import com.iflytek.readassistant.dependency.eventbus.EventBusHelper;
import com.iflytek.readassistant.route.common.entities.ContentSource;
import com.iflytek.ys.core.listener.ResultListener;
import com.iflytek.ys.core.util.log.Logger;

import java.util.List;

/**
 * 书架列表加载结果：成功或失败都以NovelListEvent发到NOVEL_THREAD频道（朗读列表的恢复在成功后开始）
 */
final class NovelListLoadListener implements ResultListener<List<ContentSource>> {

    final NovelListController controller;

    NovelListLoadListener(NovelListController controller) {
        this.controller = controller;
    }

    @Override
    public void onResult(List<ContentSource> result) {
        // A null result is logged as 0 items instead of failing, and the list is not passed on in
        // any event.
        Logger.debug("NovelListController", "loadNovelList()| loaded " + (result == null ? 0 : result.size()));
        // Posted ahead of postUpdateEvent with a fixed code and no description; the event does not
        // carry the list.
        EventBusHelper.getBus(EventBusChannel.NOVEL_THREAD).post(new NovelListEvent("000000", null));
        // Only the success path reaches this, so a failed load never posts an update; false is
        // passed as the flag.
        NovelListController.postUpdateEvent(false);
    }

    @Override
    public void onError(String errorCode, String errorDesc) {
        Logger.debug("NovelListController", "loadNovelList()| error " + errorCode + " " + errorDesc);
        // The error code and text pass through unchanged, so subscribers tell failure from success
        // by the code alone.
        EventBusHelper.getBus(EventBusChannel.NOVEL_THREAD).post(new NovelListEvent(errorCode, errorDesc));
    }
}
