/*
 * Reacts to the result of the storage-permission request that the avatar menu starts for the album
 * choice. When permission is granted it opens the system image picker, and when it is denied it
 * asks the presenter's view to show a toast.
 */
package com.iflytek.readassistant.biz.userprofile.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.MediaStore;

import com.iflytek.readassistant.biz.userprofile.ui.profile.UserProfileView;
import com.iflytek.readassistant.dependency.permission.ReadStoragePermissionListener;

final class AlbumPickCallback implements ReadStoragePermissionListener{

    final UserProfilePresenter presenter;
    final Context context;
    AlbumPickCallback(UserProfilePresenter presenter, Context context){
        this.presenter = presenter;
        this.context = context;
    }

    @Override
    public void onGranted() {
        // Request code 100 is the code that UserProfilePresenter.onActivityResult checks for album
        // picks. The context must be an Activity, or the cast below fails.
        Intent intent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        ((Activity) context).startActivityForResult(intent, 100);
    }

    @Override
    public void onDenied() {
        ((UserProfileView)presenter.getView()).showToast("未获取到打开系统相册权限");
    }
}
