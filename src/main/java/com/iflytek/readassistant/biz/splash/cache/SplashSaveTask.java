/*
 * Runnable that starts a Glide bitmap download of the splash image URL. It hands a
 * SplashImageTarget built from itself, so the target can reach the manager, image info and splash
 * info held in these fields.
 */
package com.iflytek.readassistant.biz.splash.cache;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.iflytek.readassistant.biz.data.model.SplashInfo;
import com.iflytek.readassistant.route.common.entities.ArticleImageInfo;
import com.iflytek.ys.common.glidewrapper.GlideRequestHelper;
import com.iflytek.ys.core.util.system.ContextHolder;

/**
 * 在主线程预先下载开屏图，图片就绪后（SplashImageTarget）才保存开屏数据，下次启动即可直接显示
 */
final class SplashSaveTask implements Runnable {

    final SplashCacheManager manager;

    final ArticleImageInfo imageInfo;

    final SplashInfo splashInfo;

    SplashSaveTask(SplashCacheManager manager, ArticleImageInfo imageInfo, SplashInfo splashInfo) {
        this.manager = manager;
        this.imageInfo = imageInfo;
        this.splashInfo = splashInfo;
    }

    @Override
    public void run() {
        // DiskCacheStrategy.ALL keeps both the source and the decoded result on disk, so a later
        // load of the same URL can be served from the cache.
        GlideRequestHelper.wrap(Glide.with(ContextHolder.getContext())).load(imageInfo.getUrl())
                .asBitmap().diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(new SplashImageTarget(this));
    }
}
