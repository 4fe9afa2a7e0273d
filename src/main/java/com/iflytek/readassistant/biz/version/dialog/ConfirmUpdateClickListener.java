/*
 * Handles the automatic dialog's upgrade button. After recording a statistics event, it shows a
 * toast and leaves the dialog open when there is no network; otherwise it requests storage
 * permission and dismisses the dialog.
 */
package com.iflytek.readassistant.biz.version.dialog;

import android.view.View;

import com.iflytek.readassistant.dependency.permission.StoragePermissionHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.ys.core.util.system.NetworkUtils;
import com.iflytek.ys.core.util.toast.ToastHelper;

final class ConfirmUpdateClickListener implements View.OnClickListener {
    final AutoVersionCheckDialog dialog;
    //点击监听类构造函数。
    ConfirmUpdateClickListener(AutoVersionCheckDialog dialog){
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        DataStatisticsHelper.recordOpEvent("FT25001");
        // 网络异常则显示错误信息
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastHelper.show(dialog.mContext, "网络未连接");
        } else {
            // 请求存储访问权限
            StoragePermissionHelper.requestStoragePermission(dialog.mContext,
                    new AutoUpdatePermissionCallback(this));
            // The dialog closes without waiting for the permission answer.
            // AutoUpdatePermissionCallback still reaches presenter and versionInfo through this
            // listener's dialog field afterwards.
            dialog.dismiss();
        }
    }
}
