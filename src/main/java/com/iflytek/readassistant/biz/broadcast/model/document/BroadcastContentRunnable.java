/*
 * Holds the controller and calls tryBroadcastCurrentReadable when run; the delay is set by whoever
 * posts it.
 */
package com.iflytek.readassistant.biz.broadcast.model.document;

/**
 * 标题读完后延时开始朗读正文
 */
final class BroadcastContentRunnable implements Runnable {

    final DocumentBroadcastController controller;

    BroadcastContentRunnable(DocumentBroadcastController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        controller.tryBroadcastCurrentReadable();
    }
}
