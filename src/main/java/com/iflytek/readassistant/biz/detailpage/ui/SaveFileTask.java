/*
 * Runs once storage permission is granted and saves the image at the callback's saveUrl through
 * its JS interface. Both are read at run time, so their values at that moment are the ones used.
 */
package com.iflytek.readassistant.biz.detailpage.ui;

/**
 * 得到存储权限后保存网页要求保存的图片
 */
final class SaveFileTask implements Runnable {
    final StoragePermissionCallback callback;

    SaveFileTask(StoragePermissionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.jsInterface.savePicture(callback.saveUrl);
    }
}
