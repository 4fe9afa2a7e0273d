/*
 * Receives the article image loaded by Glide and completes an article share. If the loaded bitmap
 * is null or has no config, the app logo is used instead; either way a play icon is drawn on it
 * and the result is sent through ArticleSharePresenter.sendShare. On load failure, the error
 * drawable is used the same way. Both paths hide progress first and, after sending, call
 * finishShare with the article id and share URL.
 */
package com.iflytek.readassistant.biz.share.presenter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.iflytek.readassistant.biz.share.channel.ShareReporter;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.ys.core.util.graphics.BitmapUtils;
import com.iflytek.ys.core.util.log.Logger;

final class ShareImageTarget extends SimpleTarget {
    final ArticleShareCallback callback;
    final String articleId;
    final String shareUrl;
    final String title;

    ShareImageTarget(ArticleShareCallback callback, String articleId, String shareUrl, String title) {
        super();
        this.callback = callback;
        this.articleId = articleId;
        this.shareUrl = shareUrl;
        this.title = title;
    }

    @Override
    public final void onResourceReady(Object resource, GlideAnimation animation) {
        Bitmap articleBitmap;
        Bitmap loadedBitmap = (Bitmap)resource;
        Logger.warn("ArticleSharePresenter", "onResourceReady()");
        this.callback.presenter.hideProgress();
        // 图片无效时使用app图标
        if(loadedBitmap == null || loadedBitmap.getConfig() == null) {
            articleBitmap = BitmapUtils.drawableToBitmap(this.callback.presenter.context.getResources()
                    .getDrawable(R.drawable.ra_ic_app_logo_for_share));
        } else {
            articleBitmap = loadedBitmap;
        }

        // False only when drawableToBitmap could not give a usable logo bitmap. That case is
        // reported as code 800001, and finishShare is not called.
        if(articleBitmap != null && articleBitmap.getConfig() != null) {
            Bitmap playIcon = BitmapFactory.decodeResource(
                    this.callback.presenter.context.getResources(),
                    R.drawable.ra_ic_share_play);
            Bitmap shareBitmap = ArticleSharePresenter.drawPlayIcon(articleBitmap, playIcon);
            ArticleSharePresenter.sendShare(this.callback.presenter, this.callback.shareTarget,
                    this.articleId, this.shareUrl, shareBitmap);
            // The play icon is recycled only after sendShare has returned.
            playIcon.recycle();
            // Only the logo bitmap made here is recycled; the bitmap Glide delivered is left to
            // Glide, which manages its own bitmaps. shareBitmap is not recycled in either path.
            if(articleBitmap != loadedBitmap) {
                articleBitmap.recycle();
            }

            this.callback.presenter.finishShare(this.callback.shareTarget, this.articleId, this.shareUrl);
        } else {
            Logger.warn("ArticleSharePresenter",
                    "onResourceReady()| share error, prepare article pic failed");
            this.callback.presenter.showToast("准备资源出错，分享失败");
            ShareReporter.reportResult(this.callback.presenter.shareCallback, 
                    this.callback.shareTarget, "800001", "准备资源出错，分享失败");
        }
    }

    @Override
    public final void onLoadFailed(Exception e, Drawable errorDrawable) {
        Logger.warn("ArticleSharePresenter",
                "onLoadFailed() e = " + e);
        this.callback.presenter.hideProgress();
        Bitmap playIcon = BitmapFactory.decodeResource(this.callback.presenter.context.getResources(),
                R.drawable.ra_ic_share_play);
        Bitmap shareBitmap = ArticleSharePresenter.drawPlayIcon(
                BitmapUtils.drawableToBitmap(errorDrawable), playIcon);
        ArticleSharePresenter.sendShare(this.callback.presenter, this.callback.shareTarget,
                this.articleId, this.shareUrl, shareBitmap);
        playIcon.recycle();
        this.callback.presenter.finishShare(this.callback.shareTarget, this.articleId, this.shareUrl);
    }
}
