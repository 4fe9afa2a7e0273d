/*
 * Starts the save-picture flow from the preview screen's button. Each tap requests storage
 * permission with the stored Context. The ThumbStoragePermissionCallback created for the request
 * keeps this listener, so later steps can reach the activity and the context.
 */
package com.iflytek.readassistant.biz.detailpage.ui.thumb;

import android.content.Context;
import android.view.View;

import com.iflytek.readassistant.dependency.permission.StoragePermissionHelper;

final class ThumbSaveClickListener implements View.OnClickListener {

    final ThumbPreviewActivity activity;

    final Context context;

    ThumbSaveClickListener(final ThumbPreviewActivity activity, final Context context) {
        this.activity = activity;
        this.context = context;
    }

    /**
     * 请求存储权限
     */
    @Override
    public final void onClick(final View view) {
        StoragePermissionHelper.requestStoragePermission(context,
                new ThumbStoragePermissionCallback(this));
    }
}
