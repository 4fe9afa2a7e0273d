/*
 * Carries out the save dialog's choice for one page view. Both choices close the dialog first.
 * Saving then goes through a storage-permission request, and on grant it calls the page's
 * savePicture.
 */
package com.iflytek.readassistant.biz.detailpage.ui.thumb;

import android.content.Context;

import com.iflytek.readassistant.dependency.permission.StoragePermissionHelper;
import com.iflytek.readassistant.dependency.permission.StoragePermissionListener;
import com.iflytek.ys.core.util.toast.ToastHelper;

/**
 * 保存对话框的选择：保存到手机时先申请存储权限，得到后保存本页图片；两种选择都关闭对话框
 */
final class ThumbSaveConfigCallbackImpl implements ThumbSaveConfigCallback {
    final ThumbSingleItemView view;

    ThumbSaveConfigCallbackImpl(ThumbSingleItemView view) {
        this.view = view;
    }

    @Override
    public void onSaveToPhone() {
        // The dialog is dismissed before the permission request, so it is gone however the request
        // ends.
        view.dismissSaveDialog();
        // Captured as final for the anonymous listener, which can run after this method has
        // returned.
        final Context context = view.getContext();
        StoragePermissionHelper.requestStoragePermission(context, new StoragePermissionListener() {
            @Override
            public void onGranted() {
                view.savePicture();
            }

            @Override
            public void onDenied() {
                // On denial nothing is saved, and the toast is the only feedback.
                ToastHelper.show(context, "未获取到存储访问权限");
            }
        });
    }

    @Override
    public void onCancel() {
        view.dismissSaveDialog();
    }
}
