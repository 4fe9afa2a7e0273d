/*
 * Receives each old DocumentItem read during an upgrade and only logs its id, tagged with the
 * upgrader's class name.
 */
package com.iflytek.readassistant.biz.data.db.upgrade;

import com.iflytek.readassistant.route.common.entities.DocumentItem;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 听单升级时读取旧文档的回调：记录读到的每一项
 */
public final class ItemLoadCallback {

    private final DbUpgrader upgrader;

    public ItemLoadCallback(DbUpgrader upgrader) {
        this.upgrader = upgrader;
    }

    /**
     * 读到一项旧文档
     */
    public void onItemLoaded(DocumentItem item) {
        Logger.debug(upgrader.getClass().getSimpleName(), "load old document " + item.getId());
    }
}
