/*
 * Runs doShare on the callback's presenter with the callback's channel, reading both fields when
 * run rather than when built.
 */
package com.iflytek.readassistant.biz.share.presenter;

/**
 * 取得存储权限后在主线程分享到渠道
 */
final class DoShareRunnable implements Runnable {

    private final StoragePermissionCallback callback;

    DoShareRunnable(StoragePermissionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.presenter.doShare(callback.shareChannel);
    }
}
