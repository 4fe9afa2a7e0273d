/*
 * Glide target that receives the fully loaded drawable for saving. It writes the drawable with
 * PictureSaver and shows a toast with either the failure or the folder the file was written to.
 */
package com.iflytek.readassistant.biz.detailpage.ui.thumb;

import android.content.Context;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.iflytek.readassistant.biz.detailpage.util.PictureSaver;
import com.iflytek.ys.core.util.toast.ToastHelper;

import java.io.File;

/**
 * 取到要保存的图片后写入相册目录并提示结果
 */
final class ThumbSaveReadyListener extends SimpleTarget<GlideDrawable> {
    final ThumbSingleItemView view;
    final Context context;

    ThumbSaveReadyListener(ThumbSingleItemView view, Context context) {
        this.view = view;
        this.context = context;
    }

    @Override
    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
        // PictureSaver returns null when the drawable gives no bitmap, the folder cannot be
        // created or the write fails; all three cases get the same failure toast.
        File file = PictureSaver.save(context, resource);
        if (file == null) {
            ToastHelper.show(context, "图片保存失败");
        } else {
            ToastHelper.show(context, "图片已保存到" + file.getParent());
        }
    }
}
