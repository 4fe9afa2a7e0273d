/*
 * Receives the storage-permission answer for the automatic update dialog: a grant starts the
 * download through the dialog's presenter, and a denial shows a toast. Both reach the dialog
 * through the click listener's field.
 */
package com.iflytek.readassistant.biz.version.dialog;

import com.iflytek.readassistant.dependency.permission.StoragePermissionListener;
import com.iflytek.ys.core.util.toast.ToastHelper;

final  class AutoUpdatePermissionCallback implements StoragePermissionListener {
    final ConfirmUpdateClickListener clickListener;

    AutoUpdatePermissionCallback(ConfirmUpdateClickListener clickListener){
        this.clickListener = clickListener;
    };

    @Override
    public void onGranted() {
        clickListener.dialog.presenter.downloadVersion(clickListener.dialog.versionInfo);
    }

    @Override
    public void onDenied() {
        ToastHelper.show(clickListener.dialog.mContext, "未获取到存储访问权限");
    }
}
