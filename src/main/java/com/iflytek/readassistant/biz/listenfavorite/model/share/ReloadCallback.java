/*
 * Reports the end of a storage load by posting a ClearDbEvent on the DB_CHANNEL bus: the plain
 * event on success, and code "-1" on failure.
 */
package com.iflytek.readassistant.biz.listenfavorite.model.share;

import com.iflytek.readassistant.biz.listenfavorite.model.share.event.ClearDbEvent;
import com.iflytek.readassistant.dependency.eventbus.EventBusChannel;
import com.iflytek.readassistant.dependency.eventbus.EventBusHelper;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 听单存储加载完成的回调：发出数据库就绪（或失败）事件
 */
public final class ReloadCallback {

    private final DocumentListController controller;

    /**
     * Package-private, so only code in this package creates it.
     */
    ReloadCallback(DocumentListController controller) {
        this.controller = controller;
    }

    /**
     * @param success 存储是否可用
     */
    public void onLoaded(boolean success) {
        // hasItems is asked only after a successful load, because the && stops before querying the
        // controller otherwise.
        Logger.debug("DocumentListController", "reload() finished, success = " + success
                + ", hasItems = " + (success && controller.hasItems()));
        ClearDbEvent event = success ? new ClearDbEvent() : new ClearDbEvent("-1", "database unavailable");
        EventBusHelper.getBus(EventBusChannel.DB_CHANNEL).post(event);
    }
}
