/*
 * Continues a picture share after the storage permission request. When permission is granted, it
 * posts a PictureShareRunnable built from this callback to the main thread, carrying presenter,
 * imageUrl and shareTarget. When permission is denied, it shows a toast and reports code -1 for
 * the channel without calling finishShare.
 */
package com.iflytek.readassistant.biz.share.presenter;

import com.iflytek.readassistant.biz.share.channel.ShareReporter;
import com.iflytek.readassistant.dependency.permission.StoragePermissionListener;
import com.iflytek.ys.common.share.model.ShareChannel;
import com.iflytek.ys.core.thread.MainThread;

final class PictureSharePermissionCallback implements StoragePermissionListener {
    final PictureSharePresenter presenter;
    final String imageUrl;
    final ShareChannel shareTarget;

    PictureSharePermissionCallback(PictureSharePresenter presenter, String imageUrl, ShareChannel channel) {
        this.presenter = presenter;
        this.imageUrl = imageUrl;
        this.shareTarget = channel;
    }

    @Override
    public final void onGranted() {
        MainThread.getHandler().post(new PictureShareRunnable(this));
    }

    @Override
    public final void onDenied() {
        this.presenter.showToast("未获取到存储访问权限");
        ShareReporter.reportResult(this.presenter.shareCallback, this.shareTarget, 
                "-1", "未获取到存储访问权限");
    }
}
