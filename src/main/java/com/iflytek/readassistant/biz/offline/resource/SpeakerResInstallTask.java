/*
 * Copies one speaker's file on the thread that runs this task. It then posts the result to the
 * main handler, so SpeakerInstallCallback always finishes on the main thread.
 */
package com.iflytek.readassistant.biz.offline.resource;

import com.iflytek.ys.core.thread.MainThread;

/**
 * 在线程池中安装离线发音人资源，结果在主线程上交给回调
 */
final class SpeakerResInstallTask implements Runnable {

    final SpeakerResInstaller installer;
    final String filePath;
    final SpeakerInstallCallback callback;

    SpeakerResInstallTask(SpeakerResInstaller installer, String filePath, SpeakerInstallCallback callback) {
        this.installer = installer;
        this.filePath = filePath;
        this.callback = callback;
    }

    @Override
    public void run() {
        // getTargetPath is evaluated here, on the running thread, just before the copy.
        final boolean success = installer.install(filePath, callback.getTargetPath());
        MainThread.getHandler().post(new Runnable() {
            @Override
            public void run() {
                callback.onInstallFinished(success);
            }
        });
    }
}
