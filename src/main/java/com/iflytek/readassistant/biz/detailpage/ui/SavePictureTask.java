/*
 * Loads the image at imageUrl through Glide, wrapped by GlideRequestHelper, then writes it with
 * PictureSaver. Every outcome both shows a toast and tells the page the result. run only starts
 * the load; the outcome arrives later in the Glide target's callbacks.
 */
package com.iflytek.readassistant.biz.detailpage.ui;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.iflytek.readassistant.biz.detailpage.util.PictureSaver;
import com.iflytek.ys.common.glidewrapper.GlideRequestHelper;
import com.iflytek.ys.core.util.toast.ToastHelper;

import java.io.File;

/**
 * 取图片并保存到相册目录，把结果告诉网页：onClientOptionDone({"type":"saveFile","result":"success"|"fail"})
 */
final class SavePictureTask implements Runnable {
    final CommonUtilsJsInterface jsInterface;
    final String imageUrl;

    SavePictureTask(CommonUtilsJsInterface jsInterface, String imageUrl) {
        this.jsInterface = jsInterface;
        this.imageUrl = imageUrl;
    }

    @Override
    public void run() {
        // Glide requires into to be called on the main thread, so this task must run there.
        GlideRequestHelper.wrap(Glide.with(jsInterface.mContext)).load(imageUrl).into(new SimpleTarget<GlideDrawable>() {
            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                // A null file counts as failure. On success the toast names the folder that holds
                // the saved file.
                File file = PictureSaver.save(jsInterface.mContext, resource);
                finish(file != null, file == null ? "图片保存失败" : "图片已保存到" + file.getParent());
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                // A failed load is reported the same way as a failed save.
                finish(false, "图片保存失败");
            }
        });
    }

    private void finish(boolean success, String message) {
        // Both outcome paths end here, so each shows a toast and sends, for example,
        // {"type":"saveFile","result":"success"}.
        ToastHelper.show(jsInterface.mContext, message);
        jsInterface.injectWebViewClientOptionDone(RequestParamBuilder.create().put("type", "saveFile")
                .put("result", success ? "success" : "fail").buildString());
    }
}
