/*
 * Receives the storage-permission answer for the manual dialog and closes the dialog on both grant
 * and denial. The version to download comes from the click listener.
 */
package com.iflytek.readassistant.biz.version.dialog;

import com.iflytek.readassistant.dependency.permission.StoragePermissionListener;
import com.iflytek.ys.core.util.toast.ToastHelper;

final class ManualPermissionCallback implements StoragePermissionListener {
    final ManualUpdateClickListener clickListener;

    ManualPermissionCallback(ManualUpdateClickListener clickListener){
        this.clickListener = clickListener;
    }

    @Override
    public void onGranted() {
        clickListener.dialog.presenter.downloadVersion(clickListener.versionInfo);
        // The download starts before dismiss because dismiss cancels the manual presenter, after
        // which its downloadVersion returns without doing anything.
        clickListener.dialog.dismiss();
    }

    @Override
    public void onDenied() {
        ToastHelper.show(clickListener.dialog.mContext, "未获取到存储访问权限");
        clickListener.dialog.dismiss();
    }
}
