/*
 * Error side of the second Glide fetch made when saving a page's image. An error shows a
 * save-failure toast and consumes the event. Success is passed on, so ThumbSaveReadyListener
 * receives the drawable.
 */
package com.iflytek.readassistant.biz.detailpage.ui.thumb;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.iflytek.ys.core.util.toast.ToastHelper;

/**
 * 保存图片时重新取图的结果：取不到时提示保存失败，取到后由ThumbSaveReadyListener保存
 */
final class ThumbSaveLoadListener implements RequestListener<Object, GlideDrawable> {
    final ThumbSingleItemView view;

    ThumbSaveLoadListener(ThumbSingleItemView view) {
        this.view = view;
    }

    @Override
    public boolean onException(Exception e, Object model, Target<GlideDrawable> target, boolean isFirstResource) {
        ToastHelper.show(view.getContext(), "图片保存失败");
        // Returning true stops Glide from also calling the target's own failure handling, so the
        // toast is the only reaction.
        return true;
    }

    @Override
    public boolean onResourceReady(GlideDrawable resource, Object model, Target<GlideDrawable> target,
                                   boolean isFromMemoryCache, boolean isFirstResource) {
        return false;
    }
}
