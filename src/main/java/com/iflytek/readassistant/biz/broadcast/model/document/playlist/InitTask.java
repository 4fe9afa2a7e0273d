/*
 * Gives a restored play list to DocumentBroadcastController, reading list, index and broadcast
 * type straight from the owner's fields.
 */
package com.iflytek.readassistant.biz.broadcast.model.document.playlist;

import com.iflytek.readassistant.biz.broadcast.model.document.DocumentBroadcastController;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 把恢复的朗读列表交给朗读控制器，选中上次朗读的一项但不开始朗读
 */
final class InitTask implements Runnable {

    final PlayListCacheManager owner;

    InitTask(PlayListCacheManager owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        DocumentBroadcastController controller = DocumentBroadcastController.getInstance();
        // 已有朗读内容时不覆盖
        if (controller.getCurrentReadable() != null || owner.playList.isEmpty()) {
            Logger.d("PlayListCacheManager", "InitTask run() controller busy or list empty, skip");
            return;
        }
        // Uses the owner's list object itself, so later changes to playList are visible to whoever
        // keeps it.
        controller.broadcast(owner.playList, owner.mLatestReadableIndex, owner.mBroadcastType, false, false);
    }
}
