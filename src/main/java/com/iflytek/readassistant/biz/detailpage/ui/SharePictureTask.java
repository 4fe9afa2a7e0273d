/*
 * Shares an image URL from the page through the ShareService obtained from Router, using the JS
 * interface's context.
 */
package com.iflytek.readassistant.biz.detailpage.ui;

import android.text.TextUtils;

import com.iflytek.readassistant.route.Router;
import com.iflytek.readassistant.route.share.ShareService;
import com.iflytek.ys.core.util.toast.ToastHelper;

/**
 * 分享网页中的图片
 */
final class SharePictureTask implements Runnable {
    final CommonUtilsJsInterface jsInterface;
    final String imageUrl;

    SharePictureTask(CommonUtilsJsInterface jsInterface, String imageUrl) {
        this.jsInterface = jsInterface;
        this.imageUrl = imageUrl;
    }

    @Override
    public void run() {
        // A null or empty URL only shows a toast; the share service is never called.
        if (TextUtils.isEmpty(imageUrl)) {
            ToastHelper.show(jsInterface.mContext, "图片地址为空");
            return;
        }
        // The service returned by Router is used directly.
        Router.getService(ShareService.class).sharePicture(jsInterface.mContext, imageUrl);
    }
}
