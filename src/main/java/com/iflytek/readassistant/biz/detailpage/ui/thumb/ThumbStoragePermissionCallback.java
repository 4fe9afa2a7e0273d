/*
 * Receives the storage permission result for the save button. On grant it posts a
 * ThumbStoragePermissionRunnable to the main-thread handler, so the follow-up runs on the UI
 * thread. On denial it shows a toast using the click listener's context.
 */
package com.iflytek.readassistant.biz.detailpage.ui.thumb;

import com.iflytek.readassistant.dependency.permission.StoragePermissionListener;
import com.iflytek.ys.core.thread.MainThread;
import com.iflytek.ys.core.util.toast.ToastHelper;

final class ThumbStoragePermissionCallback implements StoragePermissionListener {

    final ThumbSaveClickListener clickHandler;

    ThumbStoragePermissionCallback(final ThumbSaveClickListener clickHandler) {
        this.clickHandler = clickHandler;
    }

    @Override
    public final void onGranted() {
        MainThread.getHandler().post(new ThumbStoragePermissionRunnable(this));
    }

    @Override
    public final void onDenied() {
        ToastHelper.show(clickHandler.context, "未获取到存储访问权限");
    }
}
