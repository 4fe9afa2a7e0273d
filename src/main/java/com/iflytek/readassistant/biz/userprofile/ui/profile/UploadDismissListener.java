/*
 * Clears the activity's loadingDialog field on any dismissal, including the back key, so the field
 * is null whenever no uploading dialog is open.
 */
package com.iflytek.readassistant.biz.userprofile.ui.profile;

import android.content.DialogInterface;

/**
 * “正在上传”关闭后（包括按返回键关闭）可以再次显示
 */
final class UploadDismissListener implements DialogInterface.OnDismissListener {

    private final HeadPictureModifyActivity activity;

    UploadDismissListener(HeadPictureModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.loadingDialog = null;
    }
}
