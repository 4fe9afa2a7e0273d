/*
 * init only calls DocumentBroadcastController.getInstance(), so its one effect is whatever that
 * singleton does when first created.
 */
package com.iflytek.readassistant.biz.broadcast.model.document.play;

import com.iflytek.readassistant.biz.broadcast.model.document.DocumentBroadcastController;

/**
 * 启动时准备朗读：创建朗读控制器，使它从此接收朗读列表恢复、耳机按键等事件
 */
public final class DocumentPlayManager {

    private DocumentPlayManager() {
    }

    public static void init() {
        DocumentBroadcastController.getInstance();
    }
}
