/*
 * Handles the manual dialog's upgrade button for the VersionInfo it was built with. Without
 * network it shows a toast and leaves the dialog open. Otherwise it requests storage permission
 * and leaves closing the dialog to ManualPermissionCallback.
 */
package com.iflytek.readassistant.biz.version.dialog;

import android.view.View;

import com.iflytek.readassistant.biz.version.model.VersionInfo;
import com.iflytek.readassistant.dependency.permission.StoragePermissionHelper;
import com.iflytek.ys.core.util.system.NetworkUtils;
import com.iflytek.ys.core.util.toast.ToastHelper;

final class ManualUpdateClickListener implements View.OnClickListener {
    final ManualVersionCheckDialog dialog;
    final VersionInfo versionInfo;
    ManualUpdateClickListener(ManualVersionCheckDialog dialog,VersionInfo versionInfo){
        this.dialog = dialog;
        this.versionInfo = versionInfo;
    }

    @Override
    public void onClick(View v) {
        // 如果网络没有连接上则显示网络未连接
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastHelper.show(dialog.mContext, "网络未连接");
        } else {
            StoragePermissionHelper.requestStoragePermission(dialog.mContext,
                    new ManualPermissionCallback(this));
        }
    }


}
