/*
 * Handles a tap in the avatar source menu built by UserProfilePresenter.showAvatarPicker. For the
 * photo item it asks for camera permission first, and for the album item it asks for storage
 * permission.
 */
package com.iflytek.readassistant.biz.userprofile.presenter;

import android.content.Context;
import android.view.View;

import com.iflytek.readassistant.dependency.dialog.OnMenuItemClickListener;
import com.iflytek.readassistant.dependency.permission.CameraPermissionHelper;
import com.iflytek.readassistant.dependency.permission.ReadStoragePermissionHelper;

final class AvatarSourceListener implements OnMenuItemClickListener{

    final UserProfilePresenter presenter;
    final Context context;

    AvatarSourceListener(UserProfilePresenter presenter, Context context) {
        this.presenter = presenter;
        this.context = context;
    }

    @Override
    public void onItemClick(int position, View view, Object item) {
        // Position 0 is the photo item, which showAvatarPicker adds first, and any other position
        // is treated as the album. The mapping is only right while the dialog shows the items in
        // the order they were added.
        if (position == 0) {
            // 动态请求拍照权限
            CameraPermissionHelper.requestCameraPermission(context, new CameraPermissionCallback(presenter, context));
        } else {
            ReadStoragePermissionHelper.requestReadStoragePermission(context, new AlbumPickCallback(presenter, context));
        }
    }
}
