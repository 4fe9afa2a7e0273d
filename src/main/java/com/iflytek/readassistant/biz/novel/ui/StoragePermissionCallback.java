/*
 * Receives the outcome of the storage permission request made from the bookshelf's import entry.
 * When granted it opens AddLocalFileActivity with the stored context; when denied it shows a toast
 * saying storage access was not obtained.
 */
package com.iflytek.readassistant.biz.novel.ui;

import android.content.Context;

import com.iflytek.readassistant.biz.ActivityLauncher;
import com.iflytek.readassistant.dependency.permission.StoragePermissionListener;
import com.iflytek.ys.core.util.toast.ToastHelper;

final class StoragePermissionCallback implements StoragePermissionListener {
    final FileDocListFragment fragment;
    final Context context;

    StoragePermissionCallback(FileDocListFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }
    @Override
    public final void onGranted() {
        // Launched with null as the last argument, so the activity starts with nothing passed in.
        ActivityLauncher.startActivity(context, AddLocalFileActivity.class, null);
    }

    @Override
    public final void onDenied() {
        ToastHelper.show(context, "未获取到存储访问权限");
    }
}
