/*
 * Glide callbacks for one gallery page's image. On both paths they stop the spinning progress view
 * and set the page's loadState. Both return false, so Glide still hands the image or error
 * drawable to its target.
 */
package com.iflytek.readassistant.biz.detailpage.ui.thumb;

import android.view.View;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 图集图片的加载结果：成功时收起加载动画（状态2），失败时显示点击重试的提示（状态4）
 */
final class ThumbImageLoadListener implements RequestListener<Object, GlideDrawable> {
    final ThumbSingleItemView view;

    ThumbImageLoadListener(ThumbSingleItemView view) {
        this.view = view;
    }

    @Override
    public boolean onException(Exception e, Object model, Target<GlideDrawable> target, boolean isFirstResource) {
        Logger.d("ThumbSingleItemView", "onException()| url= " + model);
        // State 4 marks a failed load, and the tip text asks for a tap to retry.
        view.loadState = 4;
        // The animation is cleared before hiding, so the progress view really stops instead of
        // carrying on with a running animation.
        view.loadProgressView.clearAnimation();
        view.loadProgressView.setVisibility(View.GONE);
        view.loadTipView.setText("加载失败，点击重试");
        view.loadTipView.setVisibility(View.VISIBLE);
        return false;
    }

    @Override
    public boolean onResourceReady(GlideDrawable resource, Object model, Target<GlideDrawable> target,
                                   boolean isFromMemoryCache, boolean isFirstResource) {
        // State 2 marks the image as shown; hiding the tip view also removes a failure tip left by
        // an earlier attempt.
        view.loadState = 2;
        view.loadProgressView.clearAnimation();
        view.loadProgressView.setVisibility(View.GONE);
        view.loadTipView.setVisibility(View.GONE);
        return false;
    }
}
