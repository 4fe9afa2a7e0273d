/*
 * Continues the album flow once the storage permission is decided. When granted, it starts the
 * system image picker from the fragment with REQUEST_ALBUM_CODE, so
 * AddArticleFragment.onActivityResult receives the chosen image. When denied, it only shows a
 * toast.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.documentlist.ui.addarticle;

import android.content.Intent;
import android.provider.MediaStore;

import com.iflytek.readassistant.dependency.permission.ReadStoragePermissionListener;

final class AlbumPermissionCallback implements ReadStoragePermissionListener {
    final AddArticleClickListener owner;

    AlbumPermissionCallback(AddArticleClickListener listener) {
        owner = listener;
    }

    @Override
    public final void onGranted() {
        //创建隐式Intent，启动系统相册
        Intent intent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        owner.fragment.startActivityForResult(intent, AddArticleFragment.REQUEST_ALBUM_CODE);
    }

    @Override
    public final void onDenied() {
        owner.fragment.showToast("未获取到打开系统相册权限");
    }
}
