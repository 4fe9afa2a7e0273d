/*
 * Glide request listener for the splash image. On a load error it logs the model and hides the
 * image view; on success it does nothing.
 */
package com.iflytek.readassistant.biz.splash.cache;

import android.view.View;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 开屏图加载结果：加载失败时隐藏图片，只显示开屏底图
 */
final class SplashImageRequestListener implements RequestListener<Object, Object> {

    final SplashView splashView;

    SplashImageRequestListener(SplashView splashView) {
        this.splashView = splashView;
    }

    @Override
    public boolean onException(Exception e, Object model, Target<Object> target, boolean isFirstResource) {
        Logger.d("SplashView", "onException() model = " + model + ", e = " + e);
        if (splashView.imageView != null) {
            // The null check covers a SplashView whose image view has not been set.
            splashView.imageView.setVisibility(View.GONE);
        }
        // Returning false in both callbacks lets Glide go on with its normal target handling, such
        // as showing the error drawable or the loaded image.
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target<Object> target,
                                   boolean isFromMemoryCache, boolean isFirstResource) {
        return false;
    }
}
