/*
 * Carries a pending share through the storage permission request. When permission is granted it
 * posts a DoShareRunnable built from this object to the main thread, which moves the share off the
 * permission callback's thread. When it is denied it shows a toast, and the share callback hears
 * nothing.
 */
package com.iflytek.readassistant.biz.share.presenter;

import com.iflytek.readassistant.dependency.permission.StoragePermissionListener;
import com.iflytek.ys.common.share.model.ShareChannel;
import com.iflytek.ys.core.thread.MainThread;

/**
 * 存储权限申请回调类
 *
 */
final class StoragePermissionCallback implements StoragePermissionListener {

    final ShareChannel shareChannel;
    final BaseSharePresenter presenter;

    StoragePermissionCallback(BaseSharePresenter owner, ShareChannel shareChannel) {
        this.presenter = owner;
        this.shareChannel = shareChannel;
    }

    @Override
    public final void onGranted() {
        // 具体的分享逻辑处理
        MainThread.getHandler().post(new DoShareRunnable(this));
    }

    @Override
    public final void onDenied() {
        //权限申请失败
        presenter.showToast("未获取到存储访问权限");
    }
}
