/*
 * Loads the image at the callback's URL as a bitmap with Glide, then either hands it to the
 * picture presenter or tells the user and reports a failure. The runnable only starts the load.
 * The nested target receives the outcome and reads the presenter, image URL and share target from
 * the same callback object that the runnable holds.
 */
package com.iflytek.readassistant.biz.share.presenter;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.iflytek.readassistant.biz.share.channel.ShareReporter;

/**
 * 取得存储权限后读取要分享的图片，读到后分享，读不到时报告失败
 */
final class PictureShareRunnable implements Runnable {

    private final PictureSharePermissionCallback callback;

    PictureShareRunnable(PictureSharePermissionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // The application context is used, so the load follows the app's lifecycle rather than
        // that of the presenter's context. The result arrives later in PictureTarget.
        Glide.with(callback.presenter.context.getApplicationContext()).load(callback.imageUrl).asBitmap()
                .into(new PictureTarget(callback));
    }

    /**
     * 读到的图片
     */
    private static final class PictureTarget extends SimpleTarget<Bitmap> {
        private final PictureSharePermissionCallback callback;

        PictureTarget(PictureSharePermissionCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
            // The bitmap goes straight to sendPicture together with the channel that was chosen
            // before the load started.
            PictureSharePresenter.sendPicture(callback.presenter, callback.shareTarget, resource);
        }

        @Override
        public void onLoadFailed(Exception e, Drawable errorDrawable) {
            callback.presenter.showToast("读取图片失败");
            // The toast and the failure report carry the same message, and the report goes to the
            // presenter's share callback for the chosen target.
            ShareReporter.reportResult(callback.presenter.shareCallback, callback.shareTarget, "800001", "读取图片失败");
        }
    }
}
